/*
 * Turns a campaign Resource into an error text via getErrorMessage with the view model's Context,
 * but only when the Resource holds no list data. With data present, or no message, it returns
 * null.
 */
package app.campaign

import androidx.arch.core.util.Function
import app.campaign2.CampaignDpo
import app.state2.Resource
import app.util2.getErrorMessage

internal class ErrorMessageMapper(private val viewModel: CampaignViewModel) :
    Function<Resource<List<CampaignDpo>>, String?> {
    override fun apply(resource: Resource<List<CampaignDpo>>): String? {
        return if (resource.data == null) {
            resource.message?.let {
                it.getErrorMessage(viewModel.context)
            }
        } else {
            null
        }
    }
}
