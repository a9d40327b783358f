/*
 * Makes a BrandTabFragmentInjector for each fragment passed to create, all sharing the one
 * subcomponent stored at construction; the app component argument is not kept.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjectorFactory2 implements AndroidInjector.Factory<Object> {
  public final AccountComponent brandTabSubcomponent;

  public BrandTabFragmentInjectorFactory2(
      AppInjectorComponent appComponent, AccountComponent brandTabSubcomponent) {
    this.brandTabSubcomponent = brandTabSubcomponent;
  }

  @Override
  public final AndroidInjector<Object> create(Object instance) {
    // Null passes the cast but fails here.
    Objects.requireNonNull((BrandTabFragment) instance);
    return new BrandTabFragmentInjector(brandTabSubcomponent);
  }
}
