/*
 * Makes the member injector for a CreditCardsFragment. create fails on a null or wrongly typed
 * instance through its cast. Otherwise it returns a new CreditCardsFragmentMembersInjector tied to
 * the app component and the card list's activity subcomponent.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.creditcards.CreditCardsFragment;

public final class CreditCardsFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public final ActivitySubcomponent activitySubcomponent;

  public CreditCardsFragmentInjectorFactory(AppInjectorComponent appComponent, ActivitySubcomponent activitySubcomponent) {
    this.appComponent = appComponent;
    this.activitySubcomponent = activitySubcomponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((CreditCardsFragment) instance).getClass();
    return new CreditCardsFragmentMembersInjector(appComponent, activitySubcomponent);
  }
}
