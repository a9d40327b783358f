/*
 * Brand object that ties code FL and its display name to FloPrestigeTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object FloPrestige : Brand(
    BrandCode.FL, "フロプレステージュ", FloPrestigeTheme
)
