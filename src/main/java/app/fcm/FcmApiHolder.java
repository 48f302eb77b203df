package app.fcm;

import a0.e;

/**
 * retrofit is declared before fcmApi because fcmApi's factory reads retrofit's value.
 */
public final class FcmApiHolder {
    public static final FcmApiHolder instance = new FcmApiHolder();
    public static final e retrofit = y.c.z.a.V(RetrofitFactory.$INSTANCE);
    public static final e fcmApi = y.c.z.a.V(FcmApiFactory.$INSTANCE);
}
