package mapping

import app.state2.Resource
import app.state2.Status
import jp.co.syvarel.model.api.Userbase

/**
 * True while the member-info screen's account is loading, to show the progress layout.
 */
class IsLoadingFunction : (Resource<Userbase>) -> Boolean {
    override fun invoke(resource: Resource<Userbase>): Boolean = resource.status == Status.LOADING
}
