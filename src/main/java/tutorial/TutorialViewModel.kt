package tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.LoginSession

/**
 * チュートリアル画面のViewModel
 *
 * loginFlowState hides the toolbar in the login flow, and permissionInProgress keeps the button
 * from being pressed again while the location permission is being asked for.
 */
class TutorialViewModel(preference: LoginSession) : ViewModel() {

    /**
     * ログインフローから表示されたかどうか
     */
    val loginFlowState = MutableLiveData(false)

    /**
     * 位置情報の許可を求めている最中かどうか
     */
    val permissionInProgress = MutableLiveData(false)

    /**
     * 初期設定の進み具合（保存先は LoginSession）
     */
    val flowState = FlowState(preference)

    /**
     * The launcher reads the initial setup as finished through LoginSession.isPendingVerification,
     * so finishing the tutorial writes that flag.
     */
    class FlowState(private val preference: LoginSession) {

        /**
         * チュートリアルの表示を済みにする
         */
        fun reset() {
            preference.resetRetry()
        }

        /**
         * 初期設定の完了
         */
        var finished: Boolean
            get() = preference.isPendingVerification()
            set(value) {
                // The stored flag can only be set, never cleared, so false writes nothing.
                if (value) preference.resetRetryCount()
            }
    }
}
