/*
 * True only when the resource carries data whose inquiry status is SUCCESS; missing data or a
 * missing inquiry gives false, whatever the resource's own status.
 */
package app.pointcard

import androidx.arch.core.util.Function
import app.state2.Resource
import app.tpoint.InquiryDpo
import linkresult.InquiryStatus

object InquirySuccessPredicate : Function<Resource<InquiryDpo>, Boolean> {
    override fun apply(input: Resource<InquiryDpo>): Boolean {
        return input.data?.inquiry?.status == InquiryStatus.SUCCESS
    }
}
