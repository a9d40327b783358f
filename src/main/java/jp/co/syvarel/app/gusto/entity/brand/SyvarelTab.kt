/*
 * Tab with ID 1 for Syvarel, the lowest ID shown, and absent from EnabledBrands.tabs.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SyvarelTab : BrandTab(
    1L,
    Syvarel
)
