package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentSubcomponent implements AndroidInjector<BrandTabFragment> {
  public final BrandTabComponent brandTabComponent;

  public BrandTabFragmentSubcomponent(BrandTabComponent brandTabComponent) {
    this.brandTabComponent = brandTabComponent;
  }

  @Override
  public final void inject(BrandTabFragment instance) {
    injectBrandTabFragment(instance);
  }

  /**
   * Sets only the two dispatch injectors, both from brandTabComponent, so nested fragments resolve
   * against its bindings.
   */
  private BrandTabFragment injectBrandTabFragment(BrandTabFragment instance) {
    instance.activityInjector = this.brandTabComponent.activityInjector();
    instance.fragmentInjector = this.brandTabComponent.fragmentInjector();
    return instance;
  }
}
