/*
 * Tab with ID 1000 for Others, above every brand tab ID shown and one below SettingTab's 1001.
 */
package jp.co.syvarel.app.gusto.entity.brand

object OthersTab : BrandTab(
    1000L,
    Others
)
