/*
 * Serves a PaymentActivity by returning a new PaymentComponent, built from the application
 * component, as its AndroidInjector.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PaymentActivity;

/**
 * A null or non-PaymentActivity instance fails at getClass or the cast before anything is built.
 */
public final class PaymentActivityInjectorFactory implements AndroidInjector.Factory { public PaymentActivityInjectorFactory(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((PaymentActivity) instance).getClass(); return new PaymentComponent(appComponent); } public final AppInjectorComponent appComponent; }
