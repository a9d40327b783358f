/*
 * Tab with ID 10 for FloPrestige, between SyabuyoTab's 9 and OthersTab's 1000.
 */
package jp.co.syvarel.app.gusto.entity.brand

object FloPrestigeTab : BrandTab(
    10L, FloPrestige
)
