package app.fcm;

import a0.r.c.k;

import f0.b0_2;
import f0.c0_2;
import f0.x_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

public final class FcmApiFactory extends k implements a0.r.b.a {
    public static final FcmApiFactory $INSTANCE = new FcmApiFactory();

    public FcmApiFactory() {
        super(0);
    }

    /**
     * Builds the FcmService proxy on the shared retrofit instance. It rejects a non-interface, and
     * any declared or inherited interface with type parameters.
     */
    @Override
    public Object c() {
        c0_2 retrofit = (c0_2) FcmApiHolder.retrofit.getValue();
        if (!FcmService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Rejects generic service interfaces, including inherited ones
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(FcmService.class);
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
            // Breadth-first walk over super-interfaces. The walk always ends because interface
            // inheritance cannot form a cycle.
            Collections.addAll(deque, current.getInterfaces());
        }
        if (retrofit.g) {
            x_2 platform = x_2.c;
            for (Method method : FcmService.class.getDeclaredMethods()) {
                // Static methods are always skipped. Default methods are skipped only when
                // platform.a is set.
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.a(method);
                }
            }
        }
        return (FcmService) Proxy.newProxyInstance(FcmService.class.getClassLoader(), new Class[]{FcmService.class}, new b0_2(retrofit, FcmService.class));
    }
}
