package couponlist

/**
 * One tab of a brand's coupon category row: the category's id and label, and whether it is the
 * tab the list is scrolled to (the row recolours the selected tab).
 */
data class CouponCategory(
    val id: String,
    val label: String,
    var selected: Boolean = false
)

/** The category under the name the category row's item takes it by. */
typealias CouponCategoryDpo = CouponCategory
