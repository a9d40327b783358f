package infra

import app.api.CouponOnetimeApi
import app.coupon5.Coupon
import app.model.CouponOnetime
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.repository.CouponOnetimeDataSource
import hq.a_2
import jp.co.syvarel.model.api.CouponOnetimeNumberingProperties
import jp.co.syvarel.model.api.UsedCouponData
import xp.f_2
import xp.p_2
import xp.s_2
import zp.b_2

class CouponOnetimeRepository(
	private val api: CouponOnetimeApi,
	private val dataSource: CouponOnetimeDataSource,
	private val authProvider: AccountStore,
	private val settings : LoginSession,
) {
	/**
	 * Only clears the stored one-time coupons; nothing is fetched here.
	 */
	suspend fun refresh() {
		dataSource.clearOnetime()
	}

	suspend fun useCouponOnetime(
		coupon: Coupon
	): List<UsedCouponData> {
		// A null sessionKey sends an empty token. A non-numeric code gives a null couponUseType.
		// useLimitDays passes priority only when it is at least 1: 3 gives 3, while 0 or null
		// gives null.
		val response = api.numberOnetimeCoupons(
			accessToken = settings.sessionKey ?: "",
			body = CouponOnetimeNumberingProperties(
				luxuryVipId = authProvider.userId2,
				member = if (authProvider.isUserTypeMember) "1" else "0",
				couponSummaryId = coupon.summary,
				footer = coupon.footer,
				displayTarget = coupon.pinnedFlag ?: false,
				note = coupon.note,
				issueLimit = coupon.issueLimit,
				couponUseType = coupon.code?.toIntOrNull(),
				useLimitDays = (coupon.priority ?: 0).takeIf { it >= 1 }?.let { coupon.priority },
			),
		)

		// 期限を解析できない場合は予備の期限を使う
		val expiredDate = runCatching { s_2.Q(response.onetimeExpiredDate, b_2.l.f(p_2.v())).d }
			.onFailure { a_2.a.c(it) }
			.getOrDefault(f_2.L().U(10L))

		// The fallback expiry is stored as well, so a parse failure still saves the code.
		dataSource.insertOnetime(
			model = CouponOnetime(
				couponSummaryId = coupon.summary,
				expiredDate = expiredDate,
				code = response.onetimeCode,
			)
		)

		// Only these three fields are carried over from each used coupon.
		return response.usedCoupons.map {
			UsedCouponData(
				usedCouponId = it.usedCouponId,
				expiredDate = it.expiredDate,
				dailyUsedFlag = it.dailyUsedFlag,
			)
		}
	}
}
