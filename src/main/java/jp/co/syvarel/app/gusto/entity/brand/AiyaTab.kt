/*
 * Singleton tab with id 8 that stands for the Aiya brand.
 */
package jp.co.syvarel.app.gusto.entity.brand

object AiyaTab : BrandTab(8, Aiya)
