/*
 * Declares one GET of the server health check. It sends the same four device headers used by the
 * Anpan and guest-token calls and returns a DataResponse that wraps HealthCheck.
 */
package app.api

import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.HealthCheck
import retrofit2.http.GET
import retrofit2.http.Header

interface HealthCheckApi {

    @GET("/api/v2/health-check")
    suspend fun getHealthCheck(
        @Header("X-OS-TYPE") xOsType: String,
        @Header("X-APP-VERSION") xAppVersion: String,
        @Header("X-OS-VERSION") xOsVersion: String,
        @Header("X-MODEL-NAME") xModelName: String
    ): DataResponse<HealthCheck>

}
