/*
 * Registers a device through PUT in two forms, both sending a DevicesBody and returning a
 * DataResponse that wraps DeviceIdPost. The member form adds an Authorization header; the guest
 * form has none.
 */
package app.api

import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.DeviceIdPost
import jp.co.syvarel.model.api.request.DevicesBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface DevicesApi {

    @PUT("api/v2/member/devices")
    suspend fun registerMemberDevice(
        @Body devicesBody: DevicesBody,
        @Header(value = "Authorization") auth0AccessToken: String
    ): DataResponse<DeviceIdPost>

    @PUT("/api/v2/guest/devices")
    suspend fun registerGuestDevice(
        @Body devicesBody: DevicesBody
    ): DataResponse<DeviceIdPost>

}
