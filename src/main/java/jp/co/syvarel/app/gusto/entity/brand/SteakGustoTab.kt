/*
 * Tab with ID 6 for SteakGusto, between JonathanTab's 4 and GrazieGardensTab's 7.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SteakGustoTab : BrandTab(
    6L,
    SteakGusto
)
