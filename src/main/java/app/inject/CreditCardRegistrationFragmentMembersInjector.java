/*
 * Injects a CreditCardRegistrationFragment. The child injector comes from the payment component's
 * activityInjector, the view-model factory from supportFragmentInjector, and analytics from the
 * application component's provider.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;

/**
 * analytics is fetched through get on every inject call. An instance that is not a
 * CreditCardRegistrationFragment throws ClassCastException at the cast.
 */
public final class CreditCardRegistrationFragmentMembersInjector implements AndroidInjector { public CreditCardRegistrationFragmentMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final CreditCardRegistrationFragment injectee = (CreditCardRegistrationFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); injectee.viewModelFactory = paymentComponent.supportFragmentInjector(); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
