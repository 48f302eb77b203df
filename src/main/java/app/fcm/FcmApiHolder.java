/*
 * Holds the process-wide lazy Retrofit and the FcmService built from it; each initializer runs on
 * its first getValue.
 */
package app.fcm;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Retrofit;

public final class FcmApiHolder {
    public static final FcmApiHolder instance = new FcmApiHolder();
    public static final Lazy<Retrofit> retrofit = LazyKt.lazy(RetrofitFactory.$INSTANCE);
    public static final Lazy<FcmService> fcmApi = LazyKt.lazy(FcmApiFactory.$INSTANCE);
}
