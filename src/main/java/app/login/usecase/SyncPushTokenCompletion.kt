package app.login.usecase

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import jp.co.syvarel.model.api.MemberType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the FCM token fetch. It registers the device only when the token is not already known
 * for this user, and leaves the verified flag set to true or false on every path.
 */
class SyncPushTokenCompletion(
    private val memberType: MemberType,
    private val loginUsecase: LoginUsecase,
    private val userId: String,
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // onComplete is called on the main thread, so the repository calls run on IO. The new
        // scope is not tied to any caller, so this work is never cancelled from outside.
        CoroutineScope(Dispatchers.IO).launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                // メンバーの場合、userbaseのdeviceにFCMトークンが含まれていれば送信しない
                if (memberType == MemberType.MEMBER) {
                    val account = loginUsecase.accountRepository.getAccount()

                    // Reading task.result on a failed token fetch throws, so a failure here or
                    // below lands in the catch and marks the user unverified.
                    if (account.device?.contains(task.result) == true) {
                        Log.d("syncPushToken", "userbaseのdeviceに含まれるので、送信しない")
                        loginUsecase.anonymousPreference.setVerified(true)
                        return@launch
                    }
                }
                // 前回送信したユーザーIDとトークンが一致する場合は送信済みと判断して何もしない
                val phoneNumber = loginUsecase.anonymousPreference.getPhoneNumber()
                val customerId = loginUsecase.anonymousPreference.getCustomerId()
                // Both the stored user id and the stored token must match; a new token for the
                // same user is sent again.
                if ((phoneNumber == userId) && (customerId == task.result)) {
                    Log.d("syncPushToken", "既に送信済みにつき、送信しない")
                    loginUsecase.anonymousPreference.setVerified(true)
                    return@launch
                }

                // Reached only when neither shortcut above applied. If this throws, the values
                // below are not stored.
                loginUsecase.accountRepository.registerDevice(task.result)
            } catch (e: Exception) {
                Log.e("★fcm", "Failed to retrieve InstanceId from Firebase. e=$e")
                loginUsecase.anonymousPreference.setVerified(false)
                return@launch
            }

            // Separate try so the stored values are written only after registerDevice returned. A
            // failure here still ends with verified set to false.
            @Suppress("TooGenericExceptionCaught")
            try {
                loginUsecase.anonymousPreference.setLocale(userId)
                loginUsecase.anonymousPreference.setCustomerName(task.result)
                loginUsecase.anonymousPreference.setVerified(true)
            } catch (e: Exception) {
                Log.e("★fcm", "Failed to retrieve InstanceId from Firebase. e=$e")

                loginUsecase.anonymousPreference.setVerified(false)
            }
        }
    }
}
