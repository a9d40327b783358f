/*
 * Shows a progress indicator while this screen is visible, and makes the back button finish the
 * hosting activity.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import dagger.android.support.DaggerFragment
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.FragmentLaunchingBinding

class LaunchingFragment : DaggerFragment(R.layout.fragment_launching) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the back press is consumed only
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLaunchingBinding.bind(view)
        binding.progress.show()
    }
}
