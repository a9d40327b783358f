/*
 * Resolves a scanned QR string to a deep link through Firebase Dynamic Links, only for https URLs
 * on the configured host.
 */
package app.payment.usecase

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class EvaluateQrCodeInvoke internal constructor(
    private val qrCode: String,
    private val useCase: EvaluateQrCodeUseCase
) {

    suspend operator fun invoke(): Result<Uri?> = runCatching {
        // Rejected codes give a successful Result holding null, not a failure.
        if (qrCode.isBlank()) return@runCatching null
        val uri = Uri.parse(qrCode)
        if (uri.scheme != "https") return@runCatching null
        if (uri.host != useCase.apiConstant.host) return@runCatching null
        val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance()
        val dynamicLink = pendingDynamicLinkData.getDynamicLink(uri)
        // Missing link data throws, so it ends as a logged failure.
        val linkData = dynamicLink.await()
            ?: throw IllegalStateException("Cannot acquire deep link from Firebase DynamicLinks.")
        linkData.link
    }.onFailure {
        Timber.i(it)
    }

}
