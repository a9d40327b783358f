/*
 * Injects a BrandTabFragment from the subcomponent it holds: the fragment's android injector comes
 * from activityInjector() and its view model factory from fragmentInjector().
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.coupon.ui.top.BrandTabFragment;

public final class BrandTabFragmentInjector implements AndroidInjector<Object> {
  public final AccountComponent brandTabSubcomponent;

  public BrandTabFragmentInjector(AccountComponent brandTabSubcomponent) {
    this.brandTabSubcomponent = brandTabSubcomponent;
  }

  @Override
  public final void inject(Object instance) {
    // Any object other than a BrandTabFragment fails here, before either field is set.
    BrandTabFragment fragment = (BrandTabFragment) instance;
    DaggerFragment_MembersInjector.injectAndroidInjector(fragment, brandTabSubcomponent.activityInjector());
    fragment.viewModelFactory = brandTabSubcomponent.fragmentInjector();
  }
}
