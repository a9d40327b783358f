package app.pointcard

import android.content.SharedPreferences
import app.model.PointDisplayType
import app.prefs.AccountStore
import app.tpoint.TPointUsecase
import infra.TPointRepository

// The names the point-card view models call on the preferences, the T-point repository and use
// case, joined to the members that hold them.

fun AccountStore.registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
    registerOnSharedPreferenceChangeListener(listener)

fun AccountStore.setDisplayType(type: PointDisplayType) {
    pointCardDisplayStatus = type
}

suspend fun TPointRepository.fetchAppIdAuth() = authAppId()

suspend fun TPointRepository.unlink() = requestTLoginUnlink()

suspend fun TPointUsecase.requestTPointIdAuth(tpointId: String, tpointAuthCode: String) =
    requestTLoginIDAuth(tpointId, tpointAuthCode)

suspend fun TPointViewModel.confirmToken(nonceKey: String, token: String) =
    TPointIdAuthSuspend(this, nonceKey, token).run()

fun TPointUsecase.buildUrl() = buildAuthUrl()

suspend fun TPointBarcodeViewModel.requestBarcode() = BarcodeRequestSuspend(this).run()
