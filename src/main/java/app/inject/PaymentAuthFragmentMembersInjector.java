/*
 * Injects a PaymentAuthFragment. The child injector and view-model factory come from the payment
 * component. eventLogger is filled from the navigation provider, and paymentRepository and
 * analytics from their application component providers.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentAuthFragment;

/**
 * Each provider is queried through get on every inject call. An instance that is not a
 * PaymentAuthFragment throws ClassCastException at the cast.
 */
public final class PaymentAuthFragmentMembersInjector implements AndroidInjector { public PaymentAuthFragmentMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final PaymentAuthFragment injectee = (PaymentAuthFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); injectee.eventLogger = appComponent.navigation.get(); injectee.paymentRepository = appComponent.paymentRepository.get(); injectee.viewModelFactory = paymentComponent.supportFragmentInjector(); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
