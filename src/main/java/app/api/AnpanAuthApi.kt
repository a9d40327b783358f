/*
 * Declares one Retrofit form-encoded POST for Anpan. It sends a user ID as a field, describes the
 * device in four headers, and suspends until the reply is decoded into AnpanResponse.
 */
package app.api

import jp.co.syvarel.model.api.AnpanResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AnpanAuthApi {

    @POST("/firebase-auth/v1/anpan")
    @FormUrlEncoded
    suspend fun postAnpan(
        @Header("X-OS-TYPE") xosTypek: String,
        @Header("X-APP-VERSION") xAppVersion: String,
        @Header("X-OS-VERSION") xosVersion: String,
        @Header("X-MODEL-NAME") xModelName: String,
        @Field("userId") userId: String,
    ): AnpanResponse

}
