/*
 * Shows the login landing page, binding its layout to the LoginViewModel that it shares with the
 * hosting activity. The Register, password-login and guest buttons each log an analytics event,
 * then navigate or start guest login. The close icon finishes the activity. The fragment observes
 * loadingState: a resource with a message shows a connection-error dialog, and data of true closes
 * the login flow. Closing that dialog writes a new loading state back into the same LiveData.
 */
package jp.co.syvarel.login.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.layout.binding.AbstractAuthBinding
import dagger.android.support.DaggerFragment
import analytics.LoginEvent2
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.ConnectionFailureDialogFragment
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.DebouncedClickListener
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.login.ui.LoginViewModel
import app.login.ui.startGuest
import app.navigation.Navigator
import app.state2.Resource
import app.util2.getErrorMessage
import javax.inject.Inject

class LoginFragment : DaggerFragment(), CustomDialogFragment.Callback {
    companion object {
        private const val TAG_DIALOG_ERROR = "login_error"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    private val navController by lazy { findNavController() }

    /**
     * Scoped to requireActivity(), so guestEnabled, set by LoginActivity from its intent, is
     * already in place here.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onResume() {
        super.onResume()
        // A page view is logged on every resume, including returns from the input screens.
        analytics.logPageView(requireActivity(), LoginEvent2.SilentLoginEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AbstractAuthBinding.bind(view).also {
            // The view lifecycle owner lets LiveData bound in the layout update only while this
            // view exists.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.viewModel = viewModel
        }.apply {
            val navigationListener = object : DebouncedClickListener {
                override fun onDebouncedClick(view: View) {
                    activity?.finish()
                }
            }
            toolbar.setNavigationOnClickListener(navigationListener)
            registerButton.setDebouncedClickListener {
                analytics.setConfig(LoginEvent2.LoginTapSignIn)
                navController.navigate(R.id.action_login_to_accountInput)
            }
            passLoginButton.setDebouncedClickListener {
                analytics.setConfig(LoginEvent2.LoginTapLogin)
                navController.navigate(R.id.action_login_to_loginInput)
            }
            loginButton.setDebouncedClickListener {
                analytics.setConfig(LoginEvent2.LoginTapSkip)
                // Qualified because inside this apply block the binding's own viewModel property
                // would otherwise be resolved.
                this@LoginFragment.viewModel.startGuest()
            }
        }

        // Each emission is checked twice: once for an error message and once for success data, and
        // both checks can act on the same resource.
        viewModel.loadingState.observe(viewLifecycleOwner) { resource ->
            resource.message?.let { error ->
                ConnectionFailureDialogFragment.DialogHelper.dismissFromFragment(
                    fragment = this,
                    tag = TAG_DIALOG_ERROR
                )

                // Any earlier error dialog is dismissed above before this one is shown, so
                // repeated errors replace the dialog instead of stacking it.
                val message = error.getErrorMessage(requireActivity())
                ConnectionFailureDialogFragment.DialogHelper.showFragmentErrorDialog(
                    fragment = this,
                    tag = TAG_DIALOG_ERROR,
                    message = message,
                    isHideMoreInfoButton = false
                )
            }

            // data is nullable, so null or false leaves the screen as it is. For example, data
            // true with guestEnabled true opens the main screen and then finishes. Data true with
            // guestEnabled false only finishes, returning to whatever launched the login.
            val state = resource.data
            if (state == true &&
                viewModel.guestEnabled
            ) {
                navigation.openMain(requireActivity(), true)
                activity?.finish()
            } else if (state == true &&
                !viewModel.guestEnabled
            ) {
                activity?.finish()
            }
        }
    }

    override fun onDialogResult(requestCode: Int, tag: String?) {
        // Any dialog result, whatever its tag, overwrites loadingState with
        // Resource.loading(false). This replaces the resource that carried the error.
        viewModel.loadingState.value = Resource.loading(false)
    }
}
