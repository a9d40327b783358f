/*
 * Turns an Auth0 management callback into a resumed coroutine. A returned profile resumes the
 * waiting continuation with true, and a ManagementException resumes it with that exception as a
 * failure.
 */
package infra

import android.util.Log
import com.auth0.android.callback.Callback
import com.auth0.android.management.ManagementException
import com.auth0.android.result.UserProfile
import kotlin.coroutines.Continuation

class MetadataUpdateCallback(private val continuation: Continuation<Boolean>) :
    Callback<UserProfile, ManagementException> {
    override fun onSuccess(result: UserProfile) {
        Log.d("updateMetadata", "UserProfile=$(result)")
        val result1 = Result.success(true)
        // Each path resumes the continuation once, because a Kotlin continuation may be resumed
        // only a single time.
        continuation.resumeWith(result1)
    }

    override fun onFailure(error: ManagementException) {
        Log.d("updateMetadata", "ManagementException=$(error)")
        val result = Result.failure<Boolean>(error)
        continuation.resumeWith(result)
    }
}
