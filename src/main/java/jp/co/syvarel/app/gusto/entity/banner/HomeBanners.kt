/*
 * Serializable set of home-screen banners: one-column, tile and an optional floating one.
 */
package jp.co.syvarel.app.gusto.entity.banner

import java.io.Serializable

data class HomeBanners(
        val oneColumnBanners: List<OneColumnBanner>,  // 1カラムバナー
        val tileBanners: List<TileBanner>,            // タイルバナー
        val floatingBanner: FloatingBanner?           // フローティングバナー
): Serializable {
    /**
     * Computed once at construction; the floating banner is not counted.
     */
    val isEmpty: Boolean = oneColumnBanners.isEmpty() and tileBanners.isEmpty()
}
