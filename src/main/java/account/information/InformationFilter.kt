package account.information

import common.isAdult
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.Information
import jp.co.syvarel.model.api.Userbase
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

/**
 * The news list's target-account rule, as the coupon lists apply it: items for everyone, guests or
 * members pass; adult items need an account aged 20 or more, child and baby items an account with
 * children of that age. Segment and geo items skip it, like the list's other account checks.
 */
internal fun informationFilter(usecase: InformationListUsecase, userbase: Userbase): (Information) -> Boolean = {
    with(usecase) { it.hasAcousticCampaign() } || when (it.targetAccount) {
        CouponTargetAccount.EVERYONE, CouponTargetAccount.GUEST, CouponTargetAccount.MEMBER -> true
        CouponTargetAccount.ADULT -> userbase.birthday?.let { birthday -> Period.between(birthday, LocalDate.now()).years }.isAdult()
        CouponTargetAccount.CHILD -> userbase.children == Children.UNDER_6_AND_6_TO_9 || userbase.children == Children._6_TO_9
        CouponTargetAccount.BABY -> userbase.children == Children.UNDER_6_AND_6_TO_9 || userbase.children == Children.UNDER_6
    }
}
