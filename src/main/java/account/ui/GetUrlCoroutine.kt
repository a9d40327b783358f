/*
 * Builds the redirect URL by fetching a token and appending it, with the optional code, as query
 * parameters to the configured anpanmanUrl. On failure the resource becomes an error with null
 * data.
 */
package account.ui

import android.net.Uri
import app.state2.Resource

class GetUrlCoroutine(
    private val anpanmanViewModel: AnpanmanViewModel,
    private val code: String?,
) {
    suspend operator fun invoke() {
        val urlLiveData = anpanmanViewModel.urlLiveData
        // Posting success(null) first replaces any earlier URL, which the activity's observer
        // ignores because the data is null.
        urlLiveData.value = Resource.success(null)

        runCatching {
            val anpan = anpanmanViewModel.accountUsecase.accountRepository.getAnpanToken()
            val token = anpan.anpantoken
            val uri = Uri.parse(anpanmanViewModel.apiConstant.anpanmanUrl)
            uri.buildUpon().apply {
                appendQueryParameter("token", token)
                // A null code is left out of the URL.
                if (code != null) {
                    appendQueryParameter("code", code)
                }
            }.build()
                .toString()
        }.onSuccess { url ->
            urlLiveData.value = Resource.success(url)
        }.onFailure { e ->
            urlLiveData.value = Resource.error(null, e)
        }
    }
}
