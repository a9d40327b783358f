package app.coupon5

import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import xp.DateTime

/**
 * Declares only abstract properties with no behaviour or defaults, so every subclass must supply
 * all of them.
 */
abstract class Coupon {
  abstract val couponId: String
  abstract val title: String
  abstract val subtitle: String
  abstract val body: String
  abstract val footer: String
  abstract val imageUrl: String
  abstract val url: String
  abstract val note: String
  abstract val label: String
  /**
   * Nullable, unlike order, so callers must handle a missing priority rather than assume a number.
   */
  abstract val priority: Int?
  abstract val order: Int
  abstract val isEnabled: Boolean
  abstract val category: CouponCategory
  abstract val showType: CouponShowType
  abstract val type: CouponType
  abstract val keyword: String
  abstract val validPeriod: DateTime
  abstract val issueLimit: Int?
  abstract val isRepeatable: Boolean
  abstract val code: String
  abstract val targetAccount: CouponTargetAccount
  /**
   * These Boolean? flags have three states, so null has to be handled apart from false.
   */
  abstract val newFlag: Boolean?
  abstract val imageKey: String
  abstract val pinnedFlag: Boolean?
  abstract val stamps: List<CouponStamp>
  abstract val schedule: DateTime
  abstract val discountAmount: Int?
  abstract val description: String
  abstract val summary: String
  abstract val visibleFlag: Boolean?
  abstract val displayType: CouponDisplayType
  abstract val expiredFlag: Boolean?
  abstract val limitedFlag: Boolean?
  abstract val isUsable: Boolean

}
