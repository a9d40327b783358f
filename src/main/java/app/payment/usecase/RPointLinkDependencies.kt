/*
 * Holds the config source and account store that BuildRPointLinkCoroutine reads, and wraps that
 * coroutine in a cold flow. Each collection builds a new link and emits it once.
 */
package app.payment.usecase

import jp.co.syvarel.payment.model.PointServiceLinkData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RPointLinkDependencies (
    apiConstant: app.api2.ConfigSource,
    accountPreference: app.prefs.AccountStore
) {
    val apiConstant: app.api2.ConfigSource = apiConstant
    val accountPreference: app.prefs.AccountStore = accountPreference

    /**
     * The R point page and its query for paying purchaseAmount.
     */
    fun buildRPointLink(purchaseAmount: Int, redemptionId: String?): Flow<PointServiceLinkData> = flow {
        BuildRPointLinkCoroutine(purchaseAmount, redemptionId, this@RPointLinkDependencies)(this)
    }
}
