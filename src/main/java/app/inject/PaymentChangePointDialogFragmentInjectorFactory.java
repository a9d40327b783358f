/*
 * Creates the member injector for a PaymentChangePointDialogFragment and passes only the payment
 * component along.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;

/**
 * A null or wrong-typed instance throws at getClass or the cast. Otherwise a new
 * PaymentChangePointDialogFragmentMembersInjector is returned.
 */
public final class PaymentChangePointDialogFragmentInjectorFactory implements AndroidInjector.Factory { public PaymentChangePointDialogFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.paymentComponent = paymentComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((PaymentChangePointDialogFragment) instance).getClass(); return new PaymentChangePointDialogFragmentMembersInjector(paymentComponent); } public final PaymentComponent paymentComponent; }
