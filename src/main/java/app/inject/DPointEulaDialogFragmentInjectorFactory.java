/*
 * Creates the member injector for a DPointEulaDialogFragment, carrying along the application
 * component and payment component this factory was built with.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.points.DPointEulaDialogFragment;

/**
 * The instance is checked only by the cast and getClass: null throws NullPointerException, and
 * another type throws ClassCastException.
 */
public final class DPointEulaDialogFragmentInjectorFactory implements AndroidInjector.Factory { public DPointEulaDialogFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((DPointEulaDialogFragment) instance).getClass(); return new DPointEulaDialogFragmentMembersInjector(appComponent, paymentComponent); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
