/*
 * Shows a full-screen white dialog asking the user to confirm a phone number. The binding is
 * created in onCreateView, cleared in onDestroyView, and used in onViewCreated to attach debounced
 * click listeners. The checkbox stores its checked state in the view model's account preference.
 * The accept button opens the phone opt-in screen with the view model's phone number and a title
 * string, then dismisses. The toolbar's navigation button and the close button only dismiss.
 */
package jp.co.syvarel.account.ui.confirmphonenumber

import app.ui.binding.CheckDialogLayoutBinding as DialogFragmentConfirmPhoneNumberBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.confirmphone.ConfirmPhoneNumberViewModel
import dagger.android.support.DaggerDialogFragment
import extensions.launchObserve
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.setDebouncedClickListener
import app.navigation.Navigator

class ConfirmPhoneNumberDialogFragment : DaggerDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read on first use, after Dagger has injected it, rather than at
     * construction.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ConfirmPhoneNumberViewModel::class.java)
    }

    @Inject
    lateinit var moduleNavigation: Navigator

    private var binding: DialogFragmentConfirmPhoneNumberBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, since
     * binding is null outside that window.
     */
    internal val requireBinding: DialogFragmentConfirmPhoneNumberBinding get() = checkNotNull(binding)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            window?.apply {
                // Runs after the dialog exists, so the window can be stretched to match the
                // parent; the white drawable replaces the default dialog background.
                attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DialogFragmentConfirmPhoneNumberBinding.inflate(inflater, container, false)
        this.binding = binding
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no view references once its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects the UI state while the view lifecycle is at least STARTED
        viewModel.uiState.launchObserve(this)

        with(requireBinding) {
            toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
                dismiss()
            })

            checkboxClose.setDebouncedClickListener { view ->
                val checked = (view as CheckBox).isChecked
                // Written on every click, so unchecking sets the flag back to false.
                viewModel.accountPreference.isDoNotDisplayNextTimeConfirmPhone = checked
            }

            btnAccept.setDebouncedClickListener {
                moduleNavigation.openPhoneOptIn(it.context, viewModel.apiConstant.phoneNumber, getString(R.string.dialog_confirm_phone_number_opt_title))
                // Dismissed only after the navigation call has been made with the view's context.
                dismiss()
            }

            btnClose.setDebouncedClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
