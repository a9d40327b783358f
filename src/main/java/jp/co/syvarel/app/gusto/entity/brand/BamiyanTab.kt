/*
 * Singleton tab with id 3 that stands for the Bamiyan brand.
 */
package jp.co.syvarel.app.gusto.entity.brand

object BamiyanTab : BrandTab(3, Bamiyan)
