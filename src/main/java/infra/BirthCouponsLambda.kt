/*
 * Turns the scenario birthday coupons from the repository's local source into Coupon.CouponDetails
 * for one birthday value. Calling the instance with a null or empty value returns an empty list
 * and makes no lookup. Otherwise it normalizes the value and copies every field across unchanged.
 */
package infra

import app.coupon5.Coupon
import jp.co.syvarel.model.api.ScenarioBirthCoupon

// 誕生日クーポン一覧を取得
class BirthCouponsLambda(
	private val birthdayParam: String?,
	private val repository: CouponRepository,
) {

	/**
	 * Returns one CouponDetails per ScenarioBirthCoupon, in the order the local source returns
	 * them.
	 */
	suspend operator fun invoke(): List<Coupon.CouponDetails> {

		// The check is for zero length only. A whitespace-only value gets past it and is handled
		// by the fallback below.
		if (birthdayParam == null || birthdayParam.isEmpty()) {
			return emptyList()
		}

		// The value is parsed as an Int and turned back into a string, so "07" is looked up as
		// "7". Anything that fails to parse, such as "abc" or " 3", falls back to "1". A null
		// isTaxExcluded becomes false, and every other field is copied as is.
		return repository.couponLocalSource.getScenarioBirthCoupons(birthdayParam.toIntOrNull()?.toString() ?: "1").map { it: ScenarioBirthCoupon ->

			Coupon.CouponDetails(
				id = it.id,
				displayNumber = it.displayNumber,
				name = it.name,
				stamps = it.stamps,
				brandId = it.brandId,
				displayType = it.displayType,
				order = it.order,
				category = it.category,
				comment = it.comment,
				termsOfUse = it.termsOfUse,
				aloneUse = it.aloneUse,
				startDate = it.startDate,
				endDate = it.endDate,
				showType = it.showType,
				targetAccount = it.targetAccount,
				imageUrl = it.imageUrl,
				mainImageUrl = it.mainImageUrl,
				mainImageThumbUrl = it.mainImageThumbUrl,
				beforePrice = it.beforePrice,
				beforePriceTax = it.beforePriceTax,
				afterPrice = it.afterPrice,
				afterPriceTax = it.afterPriceTax,
				beforePriceWithoutTax = it.beforePriceWithoutTax,
				beforePriceWithTax = it.beforePriceWithTax,
				afterPriceWithoutTax = it.afterPriceWithoutTax,
				afterPriceWithTax = it.afterPriceWithTax,
				discountPrice = it.discountPrice,
				isAppPaymentInvisible = it.isAppPaymentInvisible,
				isOnetime = it.isOnetime,
				isUsedmanagement = it.isUsedmanagement,
				maxOrderQuantity = it.maxOrderQuantity,
				type = it.type,
				channel = it.channel,
				is_app_invisible = it.is_app_invisible,
				is_creditcard_only = it.is_creditcard_only,
				is_first_order_only = it.is_first_order_only,
				sku = it.sku,
				discount_rate = it.discount_rate,
				maxProduct = it.maxProduct,
				nextAvailableDays = it.nextAvailableDays,
				isTaxExcluded = it.isTaxExcluded ?: false,
			)
		}
	}
}
