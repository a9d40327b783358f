/*
 * Pairs the home banners with an eTag string; unlike HomeBanners, it is not Serializable.
 */
package jp.co.syvarel.app.gusto.entity.banner

data class HomeBannersResponse(
        val eTag: String,
        val homeBanners: HomeBanners
)
