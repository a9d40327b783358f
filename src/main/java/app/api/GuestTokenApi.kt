package app.api

import jp.co.syvarel.model.api.TokenResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface GuestTokenApi {

    /**
     * A GET with no body, so both tokens travel as headers alongside the device headers. A null
     * createGuestToken leaves its header out.
     */
    @GET("/firebase-auth-guest")
    suspend fun getGuestToken(
        @Header("X-OS-TYPE") xOsType: String,
        @Header("X-APP-VERSION") xAppVersion: String,
        @Header("X-OS-VERSION") xOsVersion: String,
        @Header("X-MODEL-NAME") xModelName: String,
        @Header("CreateGuestToken") createGuestToken: String?,
        @Header("LoginToken") loginToken: String
    ): TokenResponse

}
