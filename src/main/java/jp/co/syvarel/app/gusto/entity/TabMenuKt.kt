/*
 * Builds the fragment shown for each tab from the given brand tab; JvmName fixes the facade class
 * name Java callers see.
 */
@file:JvmName("TabMenuKt")

package jp.co.syvarel.app.gusto.entity

import android.support.v4.app.Fragment
import jp.co.syvarel.app.gusto.entity.brand.BrandTab
import jp.co.syvarel.app.gusto.ui.coupon.CouponFragments
import jp.co.syvarel.app.gusto.ui.coupon.MenuFragments
import jp.co.syvarel.app.gusto.ui.home.HomeFragments

fun TabMenu.createFragment(brandTab: BrandTab): Fragment =
  when (this) {
    TabMenu.HOME -> HomeFragments.HomeFragmentCreator.create(brandTab)
    TabMenu.PRODUCT -> MenuFragments.MenuFragmentCreator.create(brandTab)
    TabMenu.COUPON -> CouponFragments.CouponFragmentCreator.create(brandTab)
    // SHOP reuses the menu fragment creator, like PRODUCT.
    TabMenu.SHOP -> MenuFragments.MenuFragmentCreator.create(brandTab)
    else -> throw IllegalArgumentException("not found TabMenu: $this")
  }
