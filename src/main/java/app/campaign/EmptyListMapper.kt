package app.campaign

import androidx.arch.core.util.Function
import app.campaign2.CampaignDpo
import app.state2.Resource

/**
 * True once the campaign list has loaded with no campaign in it, to show the empty view.
 */
internal class EmptyListMapper : Function<Resource<List<CampaignDpo>>, Boolean> {
    override fun apply(resource: Resource<List<CampaignDpo>>): Boolean = resource.data?.isEmpty() == true
}
