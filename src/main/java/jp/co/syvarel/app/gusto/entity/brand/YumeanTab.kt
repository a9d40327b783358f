/*
 * Associates the Yumean brand with tab id 5 as a singleton BrandTab.
 */
package jp.co.syvarel.app.gusto.entity.brand

object YumeanTab : BrandTab(
    tabId = 5L,
    brand = Yumean
)
