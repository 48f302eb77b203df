/*
 * Builds the FcmService client on demand and serves as the initializer behind FcmApiHolder.fcmApi.
 * When invoked, it takes the shared Retrofit instance, confirms that FcmService is a non-generic
 * interface and asks Retrofit for the proxy. Retrofit is therefore resolved before the service on
 * that path.
 */
package app.fcm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import java.util.ArrayDeque;
import java.util.Collections;

public final class FcmApiFactory extends Lambda<FcmService> implements Function0<FcmService> {
    public static final FcmApiFactory $INSTANCE = new FcmApiFactory();

    public FcmApiFactory() {
        super(0);
    }

    @Override
    public FcmService invoke() {
        // Reading this value runs RetrofitFactory on first use, which is when the fcm.baseUrl
        // property is read.
        Retrofit retrofit = FcmApiHolder.retrofit.getValue();
        if (!FcmService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Rejects generic service interfaces, including inherited ones
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(FcmService.class);
        // Breadth-first walk over FcmService and every interface it extends. The first interface
        // that declares type parameters stops the walk with an exception naming it.
        while (!deque.isEmpty()) {
            Class<?> current = deque.removeFirst();
            if (current.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(current.getName());
                if (current != FcmService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(FcmService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, current.getInterfaces());
        }
        // create() builds the proxy whose methods Retrofit loads on first call
        return retrofit.create(FcmService.class);
    }
}
