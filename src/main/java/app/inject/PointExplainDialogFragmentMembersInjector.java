/*
 * Injects a PointExplainDialogFragment. Its child injector comes from the payment component, and
 * its analytics from the application component's provider.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.PointExplainDialogFragment;

/**
 * The dialog-fragment variant of injectAndroidInjector sets the child injector. analytics is
 * fetched through get on every inject call.
 */
public final class PointExplainDialogFragmentMembersInjector implements AndroidInjector { public PointExplainDialogFragmentMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final PointExplainDialogFragment injectee = (PointExplainDialogFragment) instance; DaggerDialogFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
