/*
 * Builds the link data for an external point service by picking that service's URL from the config
 * source and pairing it with a query that carries the account's user id, URL-encoded as UTF-8.
 */
package app.payment.usecase

import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PointServiceLinkData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

suspend fun buildPointServiceLink(
    useCase: BuildPointServiceLinkDataUseCase,
    type: ExternalPointService,
): PointServiceLinkData {
    val memberID = useCase.accountPreference.userId
    val apiConstant = useCase.apiConstant
    // Only the three listed services have a URL. Any other value makes error() throw
    // IllegalStateException before anything is encoded.
    val url = when (type) {
        ExternalPointService.T_POINT -> apiConstant.pointServiceBaseUrl()
        ExternalPointService.R_POINT -> apiConstant.pointServiceUrlSecondary()
        ExternalPointService.D_POINT -> apiConstant.pointServiceUrlTertiary()
        else -> error("'service' parameter must not be 'UNKNOWN'.")
    }
    val value = withContext(Dispatchers.IO) { URLEncoder.encode(memberID, "UTF-8") }
    val param = "app_code=TP&mem_id=${value}"
    return PointServiceLinkData(url, param)
}
