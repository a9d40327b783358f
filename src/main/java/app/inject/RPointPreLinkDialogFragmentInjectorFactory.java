/*
 * Creates an RPointPreLinkDialogFragmentSubcomponent for an RPointPreLinkDialogFragment from the
 * application component and the payment component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.points.RPointPreLinkDialogFragment;

/**
 * Null throws NullPointerException at getClass and another type throws ClassCastException; the
 * instance itself is not handed to the new subcomponent.
 */
public final class RPointPreLinkDialogFragmentInjectorFactory implements AndroidInjector.Factory { public RPointPreLinkDialogFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((RPointPreLinkDialogFragment) instance).getClass(); return new RPointPreLinkDialogFragmentSubcomponent(appComponent, paymentComponent); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
