/*
 * Creates the member injector for a PointExplainDialogFragment, carrying along the application
 * component and payment component this factory holds.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PointExplainDialogFragment;

/**
 * The cast and getClass reject another type or null; each successful call returns a new
 * PointExplainDialogFragmentMembersInjector.
 */
public final class PointExplainDialogFragmentInjectorFactory implements AndroidInjector.Factory { public PointExplainDialogFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((PointExplainDialogFragment) instance).getClass(); return new PointExplainDialogFragmentMembersInjector(appComponent, paymentComponent); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
