package app.login.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.state2.Resource
import app.util.MessageBuilder
import kotlinx.coroutines.launch

fun LoginViewModel.startGuest() {
    viewModelScope.launch {
        loadingState.value = Resource.loading()
        runCatching {
            // Runs whether or not guest use is enabled.
            usecase.clearCache()
            // ゲスト利用が有効な場合のみゲスト開始処理を行う
            if (guestEnabled) {
                usecase.prepareGuest()
                usecase.settings.setGuestMode(true)
                val userId = usecase.userIdProvider.getUserId()
                usecase.analytics.setUserId(userId)
                usecase.analytics.logEvent(AnalyticsEvent.Login(2))
                // Registration comes last, after guest mode and the analytics user ID are set; any
                // throw above skips it.
                usecase.registerGuest()
            }
        }.onSuccess {
            loadingState.value = Resource.success(true)
        }.onFailure {
            MessageBuilder.setError(Resource, null, it, loadingState)
        }
    }
}
