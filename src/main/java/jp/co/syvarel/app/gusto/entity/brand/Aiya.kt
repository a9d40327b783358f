/*
 * Singleton brand that ties code AY to its display name and AiyaTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Aiya : Brand(BrandCode.AY, "藍屋", AiyaTheme)
