/*
 * Shows the member form of the barcode view's checkout text for each identity emitted while the
 * lifecycle is at least the given state, logging each value first.
 */
package app.home.smilepoint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.syvarel.coupon.ui.home.HomeFragment
import kotlinx.coroutines.flow.Flow
import logging.Logger
import member.identity.Identity

object UserTypeCollectIn {
    suspend fun collectIn(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<Identity?>,
        fragment: HomeFragment
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect { user ->
                Logger.logger.tag("SyvarelPointHome")
                Logger.logger.debug("userTypeStateFlow: $user")
                // A null identity or any non-Member type passes false.
                fragment.binding.barcodeView
                    .setCheckoutTextLayoutMember(user is Identity.Member)
            }
        }
    }
}
