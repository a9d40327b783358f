/*
 * For each CreditCardRegistrationFragment, creates a new
 * CreditCardRegistrationFragmentSubcomponent from the app component and ActivitySubcomponent held
 * here. That subcomponent is itself the injector returned.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;

public final class CreditCardRegistrationFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;
  public final ActivitySubcomponent activitySubcomponent;

  public CreditCardRegistrationFragmentInjectorFactory(AppInjectorComponent appComponent, ActivitySubcomponent activitySubcomponent) {
    this.appComponent = appComponent;
    this.activitySubcomponent = activitySubcomponent;
  }

  /**
   * A wrong type or null makes the cast or getClass() throw before anything is built.
   */
  @Override
  public AndroidInjector create(Object instance) {
    ((CreditCardRegistrationFragment) instance).getClass();
    return new CreditCardRegistrationFragmentSubcomponent(appComponent, activitySubcomponent);
  }
}
