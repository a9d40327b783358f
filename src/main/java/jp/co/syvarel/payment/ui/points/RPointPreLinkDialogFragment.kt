/*
 * Shows a non-cancelable dialog from dialog_fragment_r_point_pre_link, with the same hand-written
 * binding pattern as the D-point EULA dialog. The view model comes from the injected factory and
 * is only reached by the FAQ button, which reads its URL from the view model's config. The image
 * button bound as the fourth lookup navigates to the point-linking destination with
 * ExternalPointService.R_POINT. Close navigates up.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerDialogFragment
import app.navigation.Navigator
import jp.co.syvarel.payment.databinding.DialogFragmentRPointPreLinkBinding
import androidx.core.os.bundleOf
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.model.ExternalPointService
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

class RPointPreLinkDialogFragment : DaggerDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogFragmentRPointPreLinkBinding? = null
    private val requiredBinding: DialogFragmentRPointPreLinkBinding get() = checkNotNull(binding)
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Dagger injects both fields before the view is created, so the factory and Navigator are
     * ready when the lazy view model and the click handlers first use them.
     */
    @Inject
    lateinit var moduleNavigation: Navigator
    /**
     * This delegate is lazy and is touched only inside the FAQ click handler, so the view model is
     * not created until that button is first tapped. It is scoped to this fragment.
     */
    private val viewModel by viewModels<RPointPreLinkViewModel> { viewModelFactory }

    init {
        // Stops back presses and outside taps from dismissing the dialog.
        isCancelable = false
    }

    override fun getTheme() = R.style.PaymentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_r_point_pre_link, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.close
        // The chain runs in layout order: close, message, note, the second image button, the FAQ
        // button, then title. Each lookup depends on the one before it succeeding.
        val close = ViewBindings.findChildViewById(view, R.id.close) as ImageButton?
        if (close != null) {
            id = R.id.message
            val message = ViewBindings.findChildViewById(view, R.id.message) as TextView?
            if (message != null) {
                id = R.id.note
                val note = ViewBindings.findChildViewById(view, R.id.note) as TextView?
                if (note != null) {
                    id = R.id.rakuten
                    val rakuten = ViewBindings.findChildViewById(view, R.id.rakuten) as ImageButton?
                    if (rakuten != null) {
                        id = R.id.rakuten_point_faq
                        val rakutenPointFaq = ViewBindings.findChildViewById(view, R.id.rakuten_point_faq) as Button?
                        if (rakutenPointFaq != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // Fails with ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                binding = DialogFragmentRPointPreLinkBinding(
                                    view as ConstraintLayout,
                                    close,
                                    message,
                                    note,
                                    rakuten,
                                    rakutenPointFaq,
                                    title,
                                )
                                return requiredBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup gets here. id then names the first missing view, for example
        // R.id.note when message was found but note was not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Nulled before super.onDestroyView so the fragment stops referring to the views being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requiredBinding.close.setClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        requiredBinding.rakutenPointFaq.setClickListener {
            // The URL is read from config on each click rather than being fixed, unlike the links
            // in the D-point EULA dialog.
            moduleNavigation.openUrl(it.context, viewModel.config.rakutenPointFaqUrl())
        }
        // Uses the same "service" key as the D-point flow, so both dialogs lead to one link
        // destination that branches on the enum value.
        requiredBinding.rakuten.setClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.action_r_point_pre_link_to_link_point_service,
                bundleOf("service" to ExternalPointService.R_POINT),
                null
            )
        }
    }
}
