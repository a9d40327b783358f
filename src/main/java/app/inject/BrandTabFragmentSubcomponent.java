/*
 * Injects a BrandTabFragment from the enclosing AppActivityComponent. The fragment gets that
 * component's activity injector as its Android injector and its fragment injector as its view
 * model factory.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentSubcomponent implements AndroidInjector<BrandTabFragment> {
  public final AppActivityComponent brandTabComponent;

  public BrandTabFragmentSubcomponent(AppActivityComponent brandTabComponent) {
    this.brandTabComponent = brandTabComponent;
  }

  @Override
  public final void inject(BrandTabFragment instance) {
    injectBrandTabFragment(instance);
  }

  private BrandTabFragment injectBrandTabFragment(BrandTabFragment instance) {
    // Nothing here comes from the app component directly; both values are read from the activity
    // component on each inject.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.brandTabComponent.activityInjector());
    instance.viewModelFactory = this.brandTabComponent.fragmentInjector();
    return instance;
  }
}
