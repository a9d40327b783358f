/*
 * Shows a non-cancelable dialog from dialog_fragment_d_point_eula. onCreateView binds six child
 * views by hand, and onViewCreated wires their clicks. The binding exists only between
 * onCreateView and onDestroyView. Close goes back up the navigation stack, the two link buttons
 * pass fixed URLs to the injected Navigator, and proceed navigates onward with
 * ExternalPointService.D_POINT under the "service" key.
 */
package jp.co.syvarel.payment.ui.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.android.support.DaggerDialogFragment
import app.navigation.Navigator
import jp.co.syvarel.payment.databinding.DialogFragmentDPointEulaBinding
import androidx.core.os.bundleOf
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.model.ExternalPointService
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

class DPointEulaDialogFragment : DaggerDialogFragment() {
    /**
     * Holds a value only while a view exists, so the fragment keeps no reference to views that
     * have been torn down.
     */
    private var binding: DialogFragmentDPointEulaBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView sets binding
     * or after onDestroyView clears it.
     */
    private val requiredBinding: DialogFragmentDPointEulaBinding get() = checkNotNull(binding)
    @Inject
    lateinit var moduleNavigation: Navigator

    init {
        // Set in the constructor so back presses and outside taps do not dismiss the dialog, which
        // leaves the buttons as the way out.
        isCancelable = false
    }

    override fun getTheme() = R.style.PaymentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_d_point_eula, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.close
        // Each lookup runs only if the previous view was found, so the first missing view leaves
        // id pointing at itself. For example, if message is absent, id is R.id.message when
        // control reaches the throw.
        val close = ViewBindings.findChildViewById(view, R.id.close) as ImageButton?
        if (close != null) {
            id = R.id.eula_and_privacy_policy
            val eulaAndPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.eula_and_privacy_policy) as Button?
            if (eulaAndPrivacyPolicy != null) {
                id = R.id.message
                val message = ViewBindings.findChildViewById(view, R.id.message) as TextView?
                if (message != null) {
                    id = R.id.privacy_statement
                    val privacyStatement = ViewBindings.findChildViewById(view, R.id.privacy_statement) as Button?
                    if (privacyStatement != null) {
                        id = R.id.proceed
                        val proceed = ViewBindings.findChildViewById(view, R.id.proceed) as Button?
                        if (proceed != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // The cast throws ClassCastException if the inflated root is not a
                                // ConstraintLayout.
                                binding = DialogFragmentDPointEulaBinding(
                                    view as ConstraintLayout,
                                    close,
                                    eulaAndPrivacyPolicy,
                                    message,
                                    privacyStatement,
                                    proceed,
                                    title,
                                )
                                return requiredBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the recorded id into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super, so any later requiredBinding access fails at once instead of
        // touching views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requiredBinding.close.setClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        requiredBinding.privacyStatement.setClickListener {
            moduleNavigation.openUrl(it.context, "https://payments.example/truste.html")
        }
        requiredBinding.eulaAndPrivacyPolicy.setClickListener {
            moduleNavigation.openUrl(it.context, "https://payments.example/terms.html")
        }
        // The "service" argument tells the shared link destination which point service to link. It
        // passes no NavOptions.
        requiredBinding.proceed.setClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.action_d_point_eula_to_link_point_service,
                bundleOf("service" to ExternalPointService.D_POINT),
                null
            )
        }
    }
}
