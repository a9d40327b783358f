/*
 * Tab with ID 7 for GrazieGardens, between SteakGustoTab's 6 and SyabuyoTab's 9.
 */
package jp.co.syvarel.app.gusto.entity.brand

object GrazieGardensTab : BrandTab(
    7L,
    GrazieGardens
)
