package app.fcm;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final RetrofitFactory $INSTANCE = new RetrofitFactory();

    public RetrofitFactory() {
        super(0);
    }

    @Override
    public Retrofit invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL ends in a slash so that relative paths such as "send" resolve beneath it.
        // It is a setting (system property fcm.baseUrl), so that a run can point it at this machine.
        builder.baseUrl(System.getProperty("fcm.baseUrl", "https://fcm.googleapis.com/fcm/"));
        Gson gson = new Gson();

        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Order matters: factories added on the builder come first, then the platform ones, with
        // the default factory last.
        return builder.build();
    }
}
