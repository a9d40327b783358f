/*
 * Returns the coupon top banners straight from the repository settings.
 */
package infra

// クーポンTOPバナー取得
class CouponTopBannersLambda(
	private val repository: CouponRepository,
) {

	suspend operator fun invoke() =
		repository.settings.getCouponTopBanners()
}
