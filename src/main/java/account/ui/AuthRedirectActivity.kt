/*
 * Handles an incoming redirect link for a user who is not logged out; a logged-out user is sent to
 * login instead. The link comes from Firebase Dynamic Links, or from the intent's data URI if
 * there is none, and its code query parameter is passed to GetUrlCoroutine. That coroutine runs in
 * the view model's scope and publishes to urlLiveData, which the observer watches. A URL is opened
 * through Navigator and the task is removed, while an error message shows a connection-failure
 * dialog. Closing that dialog also ends the task, and so does failing to read the dynamic link.
 */
package account.ui

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.state2.Resource
import app.util2.getErrorMessage

class AuthRedirectActivity : BaseActivity(), CustomDialogFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var navigation: Navigator

    /**
     * The lookup waits until first access in onCreate, because viewModelFactory is a lateinit
     * field that cannot be read at construction.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AnpanmanViewModel::class.java)
    }

    private val viewModelObservable: Observer<Resource<String>> =
        Observer { authRedirectState ->
            authRedirectState.data
                ?.let {
                    navigation.openUrl(this, it)
                    finishAndRemoveTask()
                }
            authRedirectState.message
                ?.let {
                    // Any dialog already shown under the same tag is dismissed first, so repeated
                    // errors leave a single dialog.
                    ConnectionFailureDialogFragment.dismissFromActivity(this, ANPANMAN)
                    ConnectionFailureDialogFragment.showNetworkErrorDialog(this, ANPANMAN, getErrorMessage(this, it))
                }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: AnpanmanViewModel = viewModelLazy.value
        if (!viewModel.accountUsecase.anonymousPreference.isLoggedOut()) {
            // The observer is attached before the link request starts, so no value posted by
            // GetUrlCoroutine is missed.
            viewModel.urlLiveData.observe(this, viewModelObservable)
            val task = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            task.addOnSuccessListener(this) { data ->
                var link = data?.link
                // Fall back to the intent's own data URI when there is no dynamic link
                if (link == null) {
                    link = intent.dataString?.toUri()
                }
                // This is null when there is no link or the link has no code parameter.
                val code = link?.getQueryParameter("code")
                // viewModelScope keeps the request running across activity recreation, and
                // LiveData delivers the result to the new observer.
                viewModel.viewModelScope.launch {
                    GetUrlCoroutine(viewModel, code).invoke()
                }
            }.addOnFailureListener(this) { finishAndRemoveTask() }
        } else {
            navigation.toLogin(this)
            finish()
        }
    }

    override fun onDialogResult(requestCode: Int, tag: String?) { finishAndRemoveTask() }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val ANPANMAN = "anpanman"
    }
}
