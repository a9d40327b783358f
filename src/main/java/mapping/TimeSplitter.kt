package mapping

import app.state2.Resource
import couponlist.NearStoreDpo

/**
 * The store card's store line: the name of the store the coupons were looked up for, null while
 * there is none.
 */
class TimeSplitter : (Resource<NearStoreDpo>) -> String? {
    override fun invoke(resource: Resource<NearStoreDpo>): String? = resource.data?.store?.name
}
