/*
 * Creates the injector for a BrandTabFragment: after the type check, each create call returns a
 * new BrandTabFragmentSubcomponent over the AppActivityComponent passed at construction.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppActivityComponent brandTabComponent;

  public BrandTabFragmentInjectorFactory(AppInjectorComponent appComponent, AppActivityComponent brandTabComponent) {
    this.brandTabComponent = brandTabComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((BrandTabFragment) s).getClass();
    return new BrandTabFragmentSubcomponent(brandTabComponent);
  }
}
