/*
 * Shows a cancelable dialog about points, with a close control that navigates up, and logs a
 * screen view event on each resume.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerDialogFragment
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.payment.databinding.DialogFragmentPointExplainBinding

class PointExplainDialogFragment : DaggerDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the dialog holds no reference to a
     * destroyed view hierarchy.
     */
    private var binding: DialogFragmentPointExplainBinding? = null

    @Inject
    lateinit var analytics: Analytics

    init {
        // Lets a back press cancel the dialog.
        setCancelable(true)
    }

    override fun getTheme(): Int = R.style.PaymentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding =
            DialogFragmentPointExplainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.addConfig(AnalyticsEvent.ScreenView(14, "PointExplainDialogFragment"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws before the close listener is attached if onCreateView did not set the binding.
        if (binding == null) error("Required value was null.")

        binding!!.close.setClickListener {
            findNavController().navigateUp()
        }
    }
}
