/*
 * Shows at most one of four home fragment views for the current point display state while the
 * fragment is at least STARTED. The outer job restarts collection of the smile point view model's
 * point state flow each time the fragment starts, and cancels it when the fragment stops. The
 * collector sets each binding's root to VISIBLE for its matching state and to INVISIBLE otherwise.
 */
package app.home.smilepoint

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.model.PointDisplayType
import jp.co.syvarel.coupon.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

class PointCardVisibilityJob(private val fragment: HomeFragment) {

    suspend fun invoke() {

        // repeatOnLifecycle suspends until the lifecycle is destroyed, so invoke does not return
        // while the fragment lives.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PointStateCollectJob(fragment).invoke()
        }
    }

    class PointStateCollectJob(private val fragment: HomeFragment) {

        suspend fun invoke() {
            val tag = HomeFragment.Companion.tag

            fragment.smilePointViewModel.pointStateFlow.collect(PointCardVisibilityCollector(fragment))
        }

        class PointCardVisibilityCollector(private val fragment: HomeFragment) : FlowCollector<PointDisplayType> {

            /**
             * All four roots are set on every emission, so a new state hides the view that was
             * shown before. A state outside these four hides all of them. INVISIBLE keeps the
             * hidden views' layout space.
             */
            override suspend fun emit(pointDisplayType: PointDisplayType) {
                fragment.binding.contentBinding.run {
                    root.visibility = when (pointDisplayType) {
                        PointDisplayType.DataAvailable -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
                fragment.binding.itemBinding.run {
                    root.visibility = when (pointDisplayType) {
                        PointDisplayType.Loading -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
                fragment.binding.errorBinding.run {
                    root.visibility = when (pointDisplayType) {
                        PointDisplayType.NetworkError -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
                fragment.binding.snackBarBinding.run {
                    root.visibility = when (pointDisplayType) {
                        PointDisplayType.Inquying -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                }
            }
        }
    }
}
