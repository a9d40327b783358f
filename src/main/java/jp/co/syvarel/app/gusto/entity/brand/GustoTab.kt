package jp.co.syvarel.app.gusto.entity.brand

/**
 * 2L is above SyvarelTab's 1L, and EnabledBrands.tabs does not include SyvarelTab.
 */
object GustoTab : BrandTab(
    2L,
    Gusto
)
