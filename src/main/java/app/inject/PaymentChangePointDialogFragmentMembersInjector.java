/*
 * Injects a PaymentChangePointDialogFragment by setting only its child injector, taken from the
 * payment component's activityInjector.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;

/**
 * The cast throws ClassCastException for any other type, and the payment component's
 * activityInjector is read again on each inject call.
 */
public final class PaymentChangePointDialogFragmentMembersInjector implements AndroidInjector { public PaymentChangePointDialogFragmentMembersInjector(PaymentComponent paymentComponent) { this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final PaymentChangePointDialogFragment injectee = (PaymentChangePointDialogFragment) instance; DaggerDialogFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); } public final PaymentComponent paymentComponent; }
