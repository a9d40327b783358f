/*
 * Shows the screen that confirms account registration is complete. The LoginViewModel comes from
 * the host activity, so it is the same instance that any other fragment of that activity gets
 * through ViewModelProviders.of(requireActivity(), ...). Pressing back closes the whole activity
 * instead of popping back. The floating button passes the view model's guestEnabled value to
 * navigateGuest and then finishes the activity. Each onResume logs a page view.
 */
package jp.co.syvarel.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import analytics.TapEvent
import app.layout.binding.AbstractFabBinding
import app.login.ui.LoginViewModel
import app.navigation.Navigator
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setDebouncedClickListener

/**
 * 会員登録完了
 */
class AccountCompleteFragment : DaggerFragment() {

    /**
     * The view model is resolved lazily, on first use. By then injection has set viewModelFactory,
     * which is still unset while the property is being declared.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(LoginViewModel::class.java)
    }

    @Inject lateinit var navigation: Navigator
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this as the owner ties the callback to the fragment's lifecycle, so it is
        // removed once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.fragment_account_complete, container, false)

    override fun onResume() {
        super.onResume()

        analytics.logPageView(requireActivity(), TapEvent.DefaultTapEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = AbstractFabBinding.bind(view)
        binding.fab.setDebouncedClickListener {
            navigation.navigateGuest(binding.root.context, viewModel.guestEnabled)

            activity?.finish()
        }
    }
}
