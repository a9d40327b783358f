/*
 * Singleton brand that ties code CH to its name and ChawanTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Chawan : Brand(BrandCode.CH, "chawan", ChawanTheme)
