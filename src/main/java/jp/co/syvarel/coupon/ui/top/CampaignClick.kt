/*
 * Module-internal click handler that ignores the clicked View and passes its captured Campaign to
 * the CampaignCouponView's clickCampaign callback.
 */
package jp.co.syvarel.coupon.ui.top

import android.view.View
import jp.co.syvarel.model.api.Campaign
import kotlin.jvm.internal.Lambda

internal class CampaignClick(private val campaignView: CampaignCouponView, private val campaign: Campaign) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        campaignView.clickCampaign.invoke(campaign)
    }
}
