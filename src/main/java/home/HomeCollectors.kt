package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.home.smilepoint.BarcodeStateHandlerIn
import app.home.smilepoint.SmilePointBarcodeCollectIn
import app.home.smilepoint.SmilePointBarcodeViewLifecycleCollectIn
import app.home.smilepoint.UserTypeCollectIn
import app.model.HomeBarcodeAction
import app.model.NavigationAction
import jp.co.syvarel.coupon.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import member.identity.Identity

// The home tab's collectors, as the blocks HomeFragment launches in its view's lifecycle scope.

/** Reloads the point barcode when another screen asks for it (collected while [state]). */
fun PointCardVisibilityCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<HomeBarcodeAction?>,
    fragment: HomeFragment,
): suspend CoroutineScope.() -> Unit = {
    SmilePointBarcodeViewLifecycleCollectIn.collectIn(lifecycleOwner, state, flow.filterNotNull(), fragment)
}

/** Applies the barcode card's brightness value to the window (collected while [state]). */
fun SmilePointBarcodeCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Float>,
    fragment: HomeFragment,
): suspend CoroutineScope.() -> Unit = {
    SmilePointBarcodeCollectIn.collectIn(lifecycleOwner, state, flow, fragment)
}

/** Shows the member or guest checkout text of the barcode card (collected while [state]). */
fun UserTypeCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Identity?>,
    fragment: HomeFragment,
): suspend CoroutineScope.() -> Unit = {
    UserTypeCollectIn.collectIn(lifecycleOwner, state, flow, fragment)
}

/**
 * The point service switched on starts the barcode as after a login ([NavigationAction.Close]);
 * switched off it stops the barcode jobs ([NavigationAction.Back]).
 */
fun BarcodeStateHandler(fragment: HomeFragment): suspend (HomeBarcodeAction) -> Unit {
    val handler = BarcodeStateHandlerIn(fragment)
    return { action ->
        handler.handle(
            when (action) {
                HomeBarcodeAction.Enabled -> NavigationAction.Close
                HomeBarcodeAction.Disabled -> NavigationAction.Back
                else -> null
            }
        )
    }
}
