/*
 * Tab with ID 9 for Syabuyo, between GrazieGardensTab's 7 and FloPrestigeTab's 10.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SyabuyoTab : BrandTab(
    9L,
    Syabuyo
)
