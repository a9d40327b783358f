package app.campaign

import androidx.arch.core.util.Function
import app.campaign2.CampaignDpo
import app.state2.Resource

/**
 * True while there are campaigns to show, whatever the load status.
 */
internal class IsVisibleMapper : Function<Resource<List<CampaignDpo>>, Boolean> {
    override fun apply(resource: Resource<List<CampaignDpo>>): Boolean = !resource.data.isNullOrEmpty()
}
