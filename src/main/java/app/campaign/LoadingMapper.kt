package app.campaign

import androidx.arch.core.util.Function
import app.campaign2.CampaignDpo
import app.state2.Resource
import app.state2.Status

/**
 * True while the campaign list is loading, to show the progress bar.
 */
internal class LoadingMapper : Function<Resource<List<CampaignDpo>>, Boolean> {
    override fun apply(resource: Resource<List<CampaignDpo>>): Boolean = resource.status == Status.LOADING
}
