/*
 * Wraps the receipt API calls: saving one receipt as a PDF in app storage and exposing it through
 * a FileProvider URI, loading one receipt's detail, and loading the receipt history. Each request
 * runs inside withRetry, which repeats it on connection-type errors, and runCatching turns
 * anything still thrown into a Failed result. A response that is not successful or has no body is
 * mapped by status code to Unavailable, Empty or Failed(null). An analytics event is sent for
 * every outcome that reaches a result, and isEReceiptMyMenuHiddenFlow separately holds one remote
 * config flag.
 */
package infra

import app.analytics.Analytics
import android.content.Context
import androidx.core.content.FileProvider
import app.crashlytics.CrashlyticsLogging
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import app.api.ReceiptApi
import firebase.remoteconfig.RemoteConfigDataSource
import results.ReceiptHistoriesResult
import results.ReceiptPdfResult
import results.ReceiptResult
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The last constructor argument only hosts the eager sharing of the flag flow, so that flow stays
 * collected for as long as the scope lives and starts at false.
 */
class ReceiptRepository(
    private val applicationContext: Context,
    private val api: ReceiptApi,
    private val analytics: Analytics,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val crashlytics: CrashlyticsLogging,
    syvarelIOCoroutineScope: CoroutineScope,
) {
    // Re-reads the flag on start and whenever its remote config key is updated.
    val isEReceiptMyMenuHiddenFlow: StateFlow<Boolean> =
        remoteConfigDataSource.updates()
            .filter { it.contains(RemoteConfigDataSource.RemoteConfigKey.FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN) }
            .map { true }
            .onStart {
                // The emitted value is ignored by the map below; the emission only makes the first
                // read happen after fetchAndActivate has returned.
                emit(remoteConfigDataSource.fetchAndActivate())
            }
            .catch {
                // An error from updates or the initial fetch is logged here and ends the flow
                // without emitting, so the state keeps its last value and later config updates are
                // no longer read.
                crashlytics.recordException(it)
                Logger.logger.error("RemoteConfig(e_receipt_my_menu_hidden) could not be received due to $it.")
            }
            .map {
                // Each trigger reads the current activated config value, so the result does not
                // depend on which upstream value caused the read.
                val hidden = remoteConfigDataSource.getRemoteConfig().getBoolean(
                    RemoteConfigDataSource.keyOf(RemoteConfigDataSource.RemoteConfigKey.FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN)
                )
                Logger.logger.debug("RemoteConfig(e_receipt_my_menu_hidden) is $hidden.")
                hidden
            }.stateIn(
                syvarelIOCoroutineScope, SharingStarted.Eagerly, false
            )

    suspend fun downloadReceiptPdf(
        receiptType: String?,
        slipNo: String?,
        branchCode: String?,
        registerNum: Int?,
        receiptNum: Int?,
        businessDate: String?,
        paymentDatetime: String?,
    ): ReceiptPdfResult {
        // Any earlier receipt PDF is removed first, so the folder holds at most the newest
        // download; this happens even when the request later fails.
        val dir = File(applicationContext.filesDir, "receipt")
        dir.deleteRecursively()
        dir.mkdirs()

        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss")
        // The file name comes from paymentDatetime, not businessDate. It must match
        // yyyy-MM-dd'T'HH:mm:ss, and the 'T' and colons become hyphens. A null or differently
        // shaped value throws here, after the directory was cleared and before any request,
        // instead of returning a result.
        val formattedPaymentDatetime = LocalDateTime.parse(paymentDatetime, inputFormatter).format(outputFormatter)
        // The name depends only on the payment time, so downloading the same receipt again targets
        // the same file inside the freshly emptied folder.
        val pdfFile = File(dir, "acme-receipt-$formattedPaymentDatetime.pdf")

        // The failure case covers whatever withRetry rethrows: HTTP errors, non-network errors,
        // and the third network failure in a row.
        val result = runCatching {
            withRetry {
                api.getReceiptPdf(
                    receiptType.orEmpty(),
                    slipNo.orEmpty(),
                    branchCode.orEmpty(),
                    registerNum,
                    receiptNum,
                    businessDate.orEmpty(),
                    paymentDatetime.orEmpty()
                )
            }
        }

        // onFailure is inline, so this return leaves downloadReceiptPdf and none of the later
        // steps run.
        result.onFailure { e ->
            analytics.addConfig(
                AnalyticsEvent.ReceiptPdfSaveFailed(
                    receiptType = receiptType.orEmpty(),
                    slipNo = slipNo ?: "",
                    branchCode = branchCode.orEmpty(),
                    registerNum = registerNum ?: 0,
                    receiptNum = receiptNum ?: 0,
                    businessDate = businessDate.orEmpty(),
                    cause = e.toString(),
                )
            )
            return ReceiptPdfResult.Failed(e)
        }

        // Cannot throw here, because the failure case has already returned.
        val response = result.getOrThrow()
        val body = response.body()
        // A non-2xx status or a missing body is not an exception; 503 becomes Unavailable, and any
        // other code becomes Failed with no throwable, logged with an empty cause.
        if (!response.isSuccessful || body == null) {
            analytics.addConfig(
                AnalyticsEvent.ReceiptPdfSaveFailed(
                    receiptType = receiptType.orEmpty(),
                    slipNo = slipNo ?: "",
                    branchCode = branchCode.orEmpty(),
                    registerNum = registerNum ?: 0,
                    receiptNum = receiptNum ?: 0,
                    businessDate = businessDate.orEmpty(),
                    cause = ""
                )
            )
            return if (response.code() == 503) ReceiptPdfResult.Unavailable else ReceiptPdfResult.Failed(null)
        }

        // The success event is sent before the body is written, and an I/O error from the copy or
        // the URI lookup propagates out of the method instead of becoming a result.
        analytics.addConfig(
            AnalyticsEvent.ReceiptPdfSaveSuccess(
                receiptType = receiptType.orEmpty(),
                slipNo = slipNo ?: "",
                branchCode = branchCode.orEmpty(),
                registerNum = registerNum ?: 0,
                receiptNum = receiptNum ?: 0,
                businessDate = businessDate.orEmpty(),
            )
        )

        // use closes both streams even if the copy throws, and the whole response body is streamed
        // into the file.
        body.source().inputStream().use { input ->
            FileOutputStream(pdfFile).use { output -> input.copyTo(output) }
        }
        // The authority must match a FileProvider declared for this package, and the receipt
        // folder must be in its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            applicationContext.applicationInfo.packageName + ".fileprovider",
            pdfFile
        )
        return ReceiptPdfResult.Saved(uri)
    }

    suspend fun getReceiptDetail(
        receiptType: String?,
        receiptNumber: String?,
        businessDate: String?,
        registerNumber: Int?,
        shopNumber: Int?,
        receiptCode: String?,
    ): ReceiptResult {
        // Same flow as the PDF download, with no file handling; null text arguments are sent as
        // empty strings and null numbers are passed through unchanged.
        val result = runCatching {
            withRetry {
                api.getReceiptDetail(
                    receiptType.orEmpty(),
                    receiptNumber.orEmpty(),
                    businessDate.orEmpty(),
                    registerNumber,
                    shopNumber,
                    receiptCode.orEmpty()
                )
            }
        }

        // In the analytics event, null text becomes "" and null numbers become 0.
        result.onFailure { e ->
            analytics.addConfig(
                AnalyticsEvent.ReceiptDetailFailed(
                    receiptType = receiptType.orEmpty(),
                    slipNo = receiptNumber ?: "",
                    branchCode = businessDate.orEmpty(),
                    registerNum = registerNumber ?: 0,
                    receiptNum = shopNumber ?: 0,
                    businessDate = receiptCode.orEmpty(),
                    cause = e.toString(),
                )
            )
            return ReceiptResult.Failed(e)
        }

        val response = result.getOrThrow()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            analytics.addConfig(
                AnalyticsEvent.ReceiptDetailFailed(
                    receiptType = receiptType.orEmpty(),
                    slipNo = receiptNumber ?: "",
                    branchCode = businessDate.orEmpty(),
                    registerNum = registerNumber ?: 0,
                    receiptNum = shopNumber ?: 0,
                    businessDate = receiptCode.orEmpty(),
                    cause = "",
                )
            )
            // 404 is treated as no receipt found and returned as Empty rather than as an error.
            return when (response.code()) {
                404 -> ReceiptResult.Empty
                503 -> ReceiptResult.Unavailable
                else -> ReceiptResult.Failed(null)
            }
        }
        analytics.addConfig(
            AnalyticsEvent.ReceiptDetailSuccess(
                receiptType = receiptType.orEmpty(),
                slipNo = receiptNumber ?: "",
                branchCode = businessDate.orEmpty(),
                registerNum = registerNumber ?: 0,
                receiptNum = shopNumber ?: 0,
                businessDate = receiptCode.orEmpty(),
            )
        )
        // body is non-null here because the check above returned on null.
        return ReceiptResult.Loaded(body)
    }

    /**
     * Takes no arguments and follows the same retry, failure and status mapping as the other
     * calls, but without an Empty case.
     */
    suspend fun getReceiptHistories(): ReceiptHistoriesResult {
        val result = runCatching {
            withRetry {
                api.getReceiptHistories()
            }
        }
        result.onFailure { e ->
            analytics.addConfig(
                AnalyticsEvent.ReceiptHistoriesFailed(
                    cause = e.toString(),
                )
            )
            return ReceiptHistoriesResult.Failed(e)
        }

        val response = result.getOrThrow()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            analytics.addConfig(AnalyticsEvent.ReceiptHistoriesFailed(cause = ""))
            return if (response.code() == 503) ReceiptHistoriesResult.Unavailable else ReceiptHistoriesResult.Failed(null)
        }
        // Success is reported with EmptyEvent; this call sends no history-specific success event.
        analytics.addConfig(AnalyticsEvent.EmptyEvent)
        return ReceiptHistoriesResult.Loaded(body)
    }

    // Retries connection failures for up to three attempts; HTTP errors are rethrown at once.
    private suspend fun <T : Any?> withRetry(block: suspend () -> T): T {
        // Example: two SocketTimeoutExceptions then a response returns that response after two
        // 3-second waits; three ConnectExceptions rethrow the third after the same two waits.
        for (attempt in 1..3) {
            try {
                return block()
            } catch (e: HttpException) {
                // Caught before the broader Throwable branch so that an HTTP error is never
                // retried.
                throw e
            } catch (e: Throwable) {
                if (!(e is UnknownHostException || e is SocketTimeoutException || e is ConnectException ||
                        e is SocketException || e is InterruptedIOException)
                ) {
                    // Any other error, such as a parsing failure, is rethrown on the first attempt
                    // without waiting.
                    throw e
                }
                if (attempt >= 3) {
                    // On the last attempt the network error is rethrown instead of waiting again,
                    // so a failing call waits at most twice.
                    throw e
                }
                delay(retryDelay)
            }
        }
        // Every pass through the loop either returns or throws by attempt 3, so this line only
        // satisfies the return type.
        throw IllegalStateException("Must not be reached here.")
    }

    companion object {
        /**
         * The wait is fixed and does not grow between attempts.
         */
        private val retryDelay = 3.toDuration(DurationUnit.SECONDS)
    }
}
