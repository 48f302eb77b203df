/*
 * Retrofit API with one suspending POST; because it returns Response<Any>, an HTTP error status
 * comes back as an unsuccessful Response for the caller to check, not as an exception.
 */
package app.fcm

import com.quamenex.ldshymns.contactus.MainNotificationModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FcmService {
    /**
     * "send" is resolved against the base URL. Both headers are supplied on each call, and the
     * notification model is the request body.
     */
    @POST("send")
    suspend fun sendMessage(@Header("Content-Type") contentType: String, @Header("Authorization") token: String, @Body mainNotification: MainNotificationModel?): Response<Any>
}
