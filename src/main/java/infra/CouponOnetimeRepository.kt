/*
 * Issues one-time coupon codes through the API and keeps them in a local store. useCouponOnetime
 * sends the coupon's fields along with session and account data, stores the returned code and its
 * expiry under the coupon's summary, and returns the used-coupon records from the response.
 * refresh and clear both wipe the store.
 */
package infra

import app.api.CouponOnetimeApi
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.repository.CouponOnetimeRepository as CouponOnetimeDataSource
import timber.log.Timber
import jp.co.syvarel.model.api.CouponOnetimeNumberingProperties
import jp.co.syvarel.model.api.UsedCouponData
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class CouponOnetimeRepository(
	private val api: CouponOnetimeApi,
	internal val dataSource: CouponOnetimeDataSource,
	private val authProvider: AccountStore,
	private val settings : LoginSession,
) {
	/**
	 * Empties the stored one-time coupons; clear delegates here.
	 */
	suspend fun refresh() {
		dataSource.clearOnetime()
	}

	suspend fun useCouponOnetime(
		coupon: Coupon
	): List<UsedCouponData> {
		// The session key falls back to an empty string. member is "1" for member accounts and "0"
		// otherwise. maxOrder is the code parsed as an integer, or null if it is not numeric.
		// nextAvailableDays is sent only when priority is at least 1: a priority of 3 gives 3,
		// while null, 0 or -2 give null.
		val response = api.numberOnetimeCoupons(
			userToken = settings.getSessionKey() ?: "",
			params = CouponOnetimeNumberingProperties(
				userId = authProvider.userId,
				member = if (authProvider.userTypeMember) "1" else "0",
				couponId = coupon.summary,
				couponCode = coupon.footer,
				isUsedManagement = coupon.pinnedFlag ?: false,
				brandId = coupon.note,
				maxProduct = coupon.issueLimit,
				maxOrder = coupon.code?.toIntOrNull(),
				nextAvailableDays = (coupon.priority ?: 0).takeIf { it >= 1 }?.let { coupon.priority },
			),
		)

		// 期限を解析できない場合は予備の期限を使う
		val expiredDate = runCatching { ZonedDateTime.parse(response.onetimeExpiredDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault())).toLocalDateTime() }
			.onFailure { Timber.e(it) }
			.getOrDefault(LocalDateTime.now().plusYears(10L))

		// The stored expiry is the API time converted to the device's zone; if parsing fails, it
		// is ten years from now.
		dataSource.insertOnetime(
			couponOnetime = CouponOnetime(
				id = coupon.summary,
				expiredDateTime = expiredDate,
				authorizedCode = response.onetimeCode,
			)
		)

		// Copies each used coupon's three fields, so an empty list gives an empty result.
		return response.usedCoupons.map {
			UsedCouponData(
				usedCouponId = it.usedCouponId,
				expiredDate = it.expiredDate,
				dailyUsedFlag = it.dailyUsedFlag,
			)
		}
	}

	/** Drops the stored one-time coupons (the basket), as refresh does. */
	suspend fun clear() = refresh()
}
