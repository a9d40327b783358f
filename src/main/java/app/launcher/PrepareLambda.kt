/*
 * Runs the launch-time preparation and chooses the first destination. It loads the latest master
 * and the saved copy, then runs one update step per master category and one per store whose
 * version differs, waiting for all of them before continuing. Next it handles token, logout and
 * push-topic steps, starts push-token sync in the background on the usecase scope, stores a
 * customer id taken from the privacy-policy version, and logs out when the parsed getRegion value
 * is not -8. The result depends on the pending-verification, store-card and premium flags.
 */
package app.launcher

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import destination.Destination
import jp.co.syvarel.model.api.MemberType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * 起動時準備処理（マスタ読み込みなど）
 */
internal class PrepareLambda(
    private val usecase: LauncherUsecase
) {
    /**
     * 実行する。
     */
    suspend operator fun invoke(scope:CoroutineScope): Destination {

        //マスタの読み込み
        //最新のマスタ
        val master = usecase.splashRepository.masterDataApi.getMaster()

        // May be null when nothing has been saved yet; every comparison below goes through safe
        // calls.
        val savedMaster = usecase.splashRepository.masterSource.getMaster()

        //マスタの更新が必要な店舗を抽出する
        val updateStores = master.storeVersion.filterNot {
            // A store is kept when its saved version differs or is missing, e.g. latest {A:2, B:3}
            // against saved {A:2, B:1} keeps only B; with no saved master every store is kept.
            it.value == savedMaster?.storeVersion?.get(it.key)
        }

        // The category jobs and the per-store jobs are joined into one list, so a single awaitAll
        // waits for all of them and rethrows the first failure; their results are discarded.
        listOf(
            listOf(
                scope.async {
                    BrandUpdateContinuation(usecase, master, savedMaster)
                },
                scope.async {
                    StoreTagUpdateContinuation(usecase, master, savedMaster)
                },
                scope.async {
                    AreaUpdateContinuation(usecase, master, savedMaster)
                },
                scope.async {
                    SplashUpdateContinuation(usecase, master, savedMaster)
                },
                scope.async {
                    ServiceMenuUpdateContinuation(usecase, master, savedMaster)
                },
                scope.async {
                    CouponCategoryUpdateContinuation(usecase, master, savedMaster)
                },
            ),
            updateStores.map { storeVersion ->
                scope.async {
                    StoreUpdateContinuation(usecase, storeId = storeVersion.key, version = storeVersion.value)
                }
            }
        ).flatten().awaitAll()

        // The latest master is inserted only on first launch; an existing saved master is not
        // replaced here.
        if (savedMaster == null) {
            usecase.splashRepository.masterSource.insert(master)
        }

        usecase.getUserTokenIfNeed()

        // Logs out only when all four conditions hold together.
        if (!usecase.accountPreference.isReady() && !usecase.accountStore.isLoggedIn() &&
            usecase.anonymousPreference.isPremium() &&
            usecase.accountPreference.getToken().isEmpty()) {
            //ログアウトする
            usecase.logoutUsecase.execute()
        }

        usecase.migratePushTopicHandlingIfNeeded()


        //プッシュ配信のDeviceIDを取得する
        if (!usecase.anonymousPreference.isGuestUser()) {
            Log.d("TokenSynchro","before")
            // The listener runs when the token task completes and launches on usecase.scope, so
            // invoke returns without waiting for the sync.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                usecase.scope.launch {
                    FcmTokenSyncLambda(task, usecase)()
                }
            }
        }

        usecase.reSyncTopicIfNeeded()

        val getAuthToken = usecase.splashRepository.privacyPolicyApi.getPrivacyPolicyVersion()
        val savedAuthToken = getAuthToken?.version ?: ""
        val loginId = usecase.anonymousPreference.getRefreshToken() ?: ""

        //保存済みの値が空、または取得した値と異なる場合はフラグを立てる
        val requireAppLaunchTag = loginId.isEmpty() || (savedAuthToken.isNotEmpty() && savedAuthToken != loginId)

        //空文字の場合は"-1"を保存する
        val loginId2 = if (savedAuthToken.isEmpty()){
            "-1"
        }
        else{
            savedAuthToken
        }
        usecase.anonymousPreference.setCustomerId(loginId2)

        usecase.apiConstant.refresh()

        //保存済みの管理バージョンを数値として取得する（取得できない場合は0）
        val regionStr: String? = usecase.anonymousPreference.getRegion()
        // A missing or non-numeric value becomes 0, which is not -8, so the logout branch below
        // runs.
        val regionInt = regionStr?.toIntOrNull() ?: 0

        //管理バージョンが異なる場合はログアウトし、現在の管理バージョンを保存する
        if (regionInt != -8) {
            Log.d("ChageUserManagedVersion","管理バージョンが変わったので、リフレッシュ. saved=${regionInt} current=-8")
            val sessionKey = usecase.logoutUsecase.accountPreference.getSessionKey()//ログアウトでSessionKeyが消えるので、退避
            usecase.logoutUsecase.anonymousPreference.setNickname(sessionKey)
            usecase.logoutUsecase.execute()
            usecase.anonymousPreference.setPhoneNumber((-8).toString())
        }

        // When verification is not pending, InitAll is returned and requireAppLaunchTag is
        // ignored.
        if (!usecase.anonymousPreference.isPendingVerification()) {
            return Destination.InitAll
        }

        // Checks run in order, so a missing store-card link wins over the premium check.
        return when {
            !usecase.anonymousPreference.isStoreCardLinked() -> {
                Destination.NeedsLogin(requireAppLaunchTag)
            }
            !usecase.anonymousPreference.isPremium() -> {
                Destination.NeedsBrand(requireAppLaunchTag)
            }
            else -> {
                Destination.AllCompleted(requireAppLaunchTag)
            }
        }
    }

    /**
     * FCMトークンを同期する
     */
    private class FcmTokenSyncLambda(
        private val task: Task<String>,
        private val usecase: LauncherUsecase,
    ) {

        /**
         * 実行する。
         */
        suspend operator fun invoke() {
            // task.result throws when the token task failed; the catch then records
            // setVerified(false).
            try {
                Log.d("TokenSynchro","after result=${task.result}")

                // Each early return below leaves the verified flag unchanged.
                val region = usecase.anonymousPreference.getRegion()
                if (region.isNullOrBlank()) {
                    //リージョンが未登録の場合は何もしない
                    return
                }

                val userId = usecase.accountRepository.getAccount().userId
                if (userId.isNullOrBlank()) {
                    return
                }

                // A null member type stops the sync without sending anything.
                val memberType = usecase.accountRepository.getAccount().memberType ?: return


                // The device-list check applies only to MEMBER accounts; other types go on to the
                // saved-value comparison.
                if (memberType == MemberType.MEMBER &&
                    usecase.accountRepository.getAccount().device?.contains(task.result) == true
                ) {
                    //デバイスIDが登録済みであればServerへの送信は行わない
                    Log.d("prepare", "userbaseのdeviceに含まれるので、送信しない")
                    usecase.anonymousPreference.setVerified(true)
                    return
                }

                val phoneNumber = usecase.anonymousPreference.getPhoneNumber()
                val customerId = usecase.anonymousPreference.getCustomerId()
                // Sending is skipped only when both saved values match this user id and the
                // current token.
                if (phoneNumber == userId && customerId == task.result) {
                    Log.d("prepare", "既に送信済みにつき、送信しない")
                    usecase.anonymousPreference.setVerified(true)
                    return
                }
                Log.d("prepare", "updateDeviceId")

                //プッシュ配信のDeviceIDを送信・保存する
                val customerToken = task.result

                //プッシュのために送信
                usecase.accountRepository.registerDevice(customerToken)

                //プッシュのために保存
                usecase.anonymousPreference.setLocale(userId)
                // These values are written only after registerDevice returns; if it throws,
                // nothing is saved and the flag is set to false.
                usecase.anonymousPreference.setCustomerName(customerToken)
                usecase.anonymousPreference.setVerified(true)
            } catch (e: Exception) {
                Log.e("★fcm", "Failed to retrieve InstanceId from Firebase. e=$e")
                usecase.anonymousPreference.setVerified(false)
            }
        }
    }
}
