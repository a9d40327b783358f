/*
 * Tab with ID 1001 for Setting, the largest ID shown and the last entry in EnabledBrands.tabs.
 */
package jp.co.syvarel.app.gusto.entity.brand

object SettingTab : BrandTab(
    1001L,
    Setting
)
