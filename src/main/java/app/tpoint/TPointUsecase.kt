/*
 * Builds TPoint web URLs from the repository's API constants. It also completes a T-login
 * authorisation by exchanging token and auth keys for credentials, which the repository then
 * registers.
 */
package app.tpoint

import android.net.Uri
import infra.TPointRepository
import jp.co.syvarel.model.exception.TPointException
import linkresult.TLoginAuthStatus

class TPointUsecase(val tPointRepository: TPointRepository) {
    fun buildAppIdUrl(appIdToken: String): String {
        val tpointUrl = tPointRepository.apiConstant.getTPointUrl()
        // Uri.Builder percent-encodes the token, so it may contain reserved characters.
        return Uri.parse(tpointUrl)
            .buildUpon()
            .appendQueryParameter("app_id_tkn", appIdToken)
            .build()
            .toString()
    }

    fun buildAuthUrl(): String {
        val apiConstant = tPointRepository.apiConstant
        val authUrl = apiConstant.getAuthUrl()

        val encodedAuthUrl = Uri.parse(authUrl).buildUpon()
        encodedAuthUrl.appendQueryParameter("net_id", "YOUR_NET_ID")
        encodedAuthUrl.appendQueryParameter("s", apiConstant.getSessionKey())
        // Both s and s_back carry the same session key.
        encodedAuthUrl.appendQueryParameter("s_back", apiConstant.getSessionKey())

        return encodedAuthUrl.build().toString()
    }

    suspend fun requestTLoginIDAuth(tokenKey: String, authKey: String) {
        val result = tPointRepository.requestTLoginAuth(tokenKey, authKey)

        // A missing tlsc or accessTkn aborts with PARAMETER_ERROR before anything is registered.
        val tlsc = result.tlsc
            ?: throw TPointException(TLoginAuthStatus.PARAMETER_ERROR)

        val accessTkn = result.accessTkn
            ?: throw TPointException(TLoginAuthStatus.PARAMETER_ERROR)

        tPointRepository.registerTLogin(tlsc, accessTkn)
    }
}
