/*
 * Injects a BrandTabFragment from the CouponBasketSubcomponent it holds: the fragment gets that
 * subcomponent's dispatching injector and a view-model factory newly built from its provider map.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjector2 implements AndroidInjector<BrandTabFragment> {

  public final CouponBasketSubcomponent coupon;

  public BrandTabFragmentInjector2(CouponBasketSubcomponent coupon) {
    this.coupon = coupon;
  }

  @Override public final void inject(BrandTabFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, coupon.dispatchingInjector());
    instance.viewModelFactory = coupon.createInjectorMap();
  }
}
