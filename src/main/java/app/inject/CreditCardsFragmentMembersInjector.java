/*
 * Injects a CreditCardsFragment from an ActivitySubcomponent held as paymentComponent, plus
 * analytics from the application component.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.creditcards.CreditCardsFragment;

/**
 * Here the view-model factory comes from the static ActivitySubcomponent.fragmentInjector, which
 * takes the subcomponent as its argument instead of being called on it.
 */
public final class CreditCardsFragmentMembersInjector implements AndroidInjector { public CreditCardsFragmentMembersInjector(AppInjectorComponent appComponent, ActivitySubcomponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final CreditCardsFragment injectee = (CreditCardsFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); injectee.viewModelFactory = ActivitySubcomponent.fragmentInjector(paymentComponent); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final ActivitySubcomponent paymentComponent; }
