/*
 * Singleton brand that ties code BM to its display name and BamiyanTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Bamiyan : Brand(BrandCode.BM, "バーミヤン", BamiyanTheme)
