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
import h5.FragmentCreditCardsBinding
import j0.bundleOf
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.model.ExternalPointService
import x4.CursorQueries
import x5.ViewFinder

/**
 * Dialog that offers the terms and privacy links and then moves on to linking the D point service.
 */
class DPointEulaDialogFragment : DaggerDialogFragment() {
    private var binding: FragmentCreditCardsBinding? = null
    /**
     * Throws IllegalStateException outside the window from onCreateView to onDestroyView, so use
     * it only while the view exists.
     */
    private val requiredBinding: FragmentCreditCardsBinding get() = checkNotNull(binding)
    @Inject
    lateinit var moduleNavigation: Navigator

    init {
        p(false)
    }

    override fun getTheme() = R.style.PaymentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_fragment_d_point_eula, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.close
        val close = ViewFinder.findChildViewById(view, R.id.close) as ImageButton?
        if (close != null) {
            id = R.id.eula_and_privacy_policy
            val eulaAndPrivacyPolicy = ViewFinder.findChildViewById(view, R.id.eula_and_privacy_policy) as Button?
            if (eulaAndPrivacyPolicy != null) {
                id = com.facebook.stetho.R.id.message
                val message = ViewFinder.findChildViewById(view, com.facebook.stetho.R.id.message) as TextView?
                if (message != null) {
                    id = R.id.privacy_statement
                    val privacyStatement = ViewFinder.findChildViewById(view, R.id.privacy_statement) as Button?
                    if (privacyStatement != null) {
                        id = R.id.proceed
                        val proceed = ViewFinder.findChildViewById(view, R.id.proceed) as Button?
                        if (proceed != null) {
                            id = com.facebook.stetho.R.id.title
                            val title = ViewFinder.findChildViewById(view, com.facebook.stetho.R.id.title) as TextView?
                            if (title != null) {
                                // onViewCreated reaches these views by position (secondView,
                                // fourthView, fifthView), so reordering the arguments rewires the
                                // click handlers.
                                binding = FragmentCreditCardsBinding(
                                    view as ConstraintLayout,
                                    close,
                                    eulaAndPrivacyPolicy,
                                    message,
                                    privacyStatement,
                                    proceed,
                                    title,
                                    2
                                )
                                return requiredBinding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Fails at inflation instead of later with a null view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view tree be collected; any later
        // requiredBinding access throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requiredBinding.close.setClickListener {
            CursorQueries.findNavController(this).navigateUp()
        }
        requiredBinding.fourthView.setClickListener {
            moduleNavigation.openUrl(it.context, "https://payments.example/truste.html")
        }
        requiredBinding.secondView.setClickListener {
            moduleNavigation.openUrl(it.context, "https://payments.example/terms.html")
        }
        requiredBinding.fifthView.setClickListener {
            // The service argument tells the linking destination which point service to link.
            CursorQueries.findNavController(this).navigate(
                R.id.action_d_point_eula_to_link_point_service,
                bundleOf("service" to ExternalPointService.D_POINT),
                null
            )
        }
    }
}
