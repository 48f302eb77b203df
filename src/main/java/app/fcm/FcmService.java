package app.fcm;

import a0.p.d;

import com.quamenex.ldshymns.contactus.MainNotificationModel;

import f0.a0_2;
import f0.i0.i_2;
import f0.i0.o;

public interface FcmService {
    /**
     * "send" is resolved against the base URL. Both headers are supplied on each call, and the
     * notification model is the request body.
     */
    @o("send")
    Object sendMessage(@i_2("Content-Type") String contentType, @i_2("Authorization") String authorization, @f0.i0.a MainNotificationModel notification, d<? super a0_2<Object>> continuation);
}
