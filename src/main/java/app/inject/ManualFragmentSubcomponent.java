/*
 * Fills a ManualFragment's fields from the payment activity's component and the app component. The
 * dispatcher and the view model factory are both rebuilt on every inject, because the payment
 * component's accessors build new objects on each call. The view model providers inside them stay
 * shared across those calls.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.ManualFragment;

public final class ManualFragmentSubcomponent implements AndroidInjector<ManualFragment> {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent sharedComponent;

  public ManualFragmentSubcomponent(AppInjectorComponent appComponent, PaymentComponent sharedComponent) {
    this.appComponent = appComponent;
    this.sharedComponent = sharedComponent;
  }

  /** Injector and view model factory from the payment component, analytics from the app component. */
  @Override
  public void inject(ManualFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, sharedComponent.activityInjector());
    instance.viewModelFactory = sharedComponent.supportFragmentInjector();
    instance.analytics = appComponent.analyticsProvider.get();
  }
}
