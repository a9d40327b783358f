/*
 * Turns the callback-based Android ad-services MeasurementManager into suspend functions. Each
 * call wraps the suspended continuation in an OutcomeReceiver, so the coroutine resumes with the
 * result or throws the reported exception. A direct executor runs that callback on whatever thread
 * delivers it. The deletion and web registration methods throw inside the suspend block without
 * contacting the manager.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient {
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(uri: Uri, element: InputEvent?)

    abstract suspend fun registerTrigger(uri: Uri)

    class ApiMeasurementClient(context: Context) : MeasurementClient() {

        // A null result from getSystemService fails here at construction, since the property type
        // is non-null.
        private val manager: MeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )

        override suspend fun getMeasurementApiStatus(): Int {
            // Resumes with the integer the platform passes to onResult, or throws the Exception
            // passed to onError.
            return suspendCancellableCoroutine { continuation ->
                val executor = Executor(Runnable::run)
                val callback = continuation.asOutcomeReceiver<Int, Exception>()
                manager.getMeasurementApiStatus(
                    executor,
                    callback
                )
            }
        }

        override suspend fun registerSource(uri: Uri, element: InputEvent?) {
            // The result value is thrown away; callers only see normal completion or an exception.
            suspendCancellableCoroutine<Any> { continuation ->
                val executor = Executor(Runnable::run)
                val callback = continuation.asOutcomeReceiver<Any, Exception>()
                manager.registerSource(
                    uri,
                    element,
                    executor,
                    callback
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                val executor = Executor(Runnable::run)
                val callback = continuation.asOutcomeReceiver<Any, Exception>()
                manager.registerTrigger(
                    uri,
                    executor,
                    callback
                )
            }
        }

        // Not supported here; always fails.
        suspend fun deleteRegistrations(request: DeletionRequestData) {
            // The exception thrown in the block escapes the suspend call at once, and the request
            // argument is never read.
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }

        // Not supported here; always fails.
        suspend fun registerWebSource(request: WebECsiteService) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // Not supported here; always fails.
        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }
    }
}
