/*
 * Starts guest use by always clearing basket coupons, and runs account creation, preference,
 * analytics and sync steps only when guestEnabled is set; progress goes to loadingState.
 */
package app.login.ui

import androidx.lifecycle.viewModelScope
import app.userproperty.AnalyticsEvent
import app.state2.Resource
import app.message.setError
import kotlinx.coroutines.launch

fun LoginViewModel.startGuest() {
    viewModelScope.launch {
        loadingState.value = Resource.loading(null)
        runCatching {
            // This runs even when guestEnabled is false, so success can be reported with no guest
            // setup done.
            usecase.deleteAllCouponsInBasket()
            // ゲスト利用が有効な場合のみゲスト開始処理を行う
            if (guestEnabled) {
                usecase.createLuxuryGuestAccountIfNeed()
                usecase.anonymousPreference.setGuestUser(true)
                val userId = usecase.authPreference.getDeviceId()
                usecase.analytics.setUserId(userId)
                usecase.analytics.setHandler(AnalyticsEvent.MemberType(2))
                usecase.syncGuestAccount()
            }
        }.onSuccess {
            loadingState.value = Resource.success(true)
        }.onFailure {
            // An exception from any step stops the remaining steps and is reported here.
            Resource.setError(null, it, loadingState)
        }
    }
}
