/*
 * Injects a DPointEulaDialogFragment. Its child injector comes from the payment component, and its
 * moduleNavigation from the application component's navigation provider.
 */
package app.inject;

import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.points.DPointEulaDialogFragment;

/**
 * The child injector is set through the dialog-fragment variant,
 * DaggerDialogFragment_MembersInjector. The navigation provider is queried through get on every
 * call.
 */
public final class DPointEulaDialogFragmentMembersInjector implements AndroidInjector { public DPointEulaDialogFragmentMembersInjector(AppInjectorComponent appComponent, PaymentComponent paymentComponent) { this.appComponent = appComponent; this.paymentComponent = paymentComponent; } @Override public void inject(Object instance) { final DPointEulaDialogFragment injectee = (DPointEulaDialogFragment) instance; DaggerDialogFragment_MembersInjector.injectAndroidInjector(injectee, paymentComponent.activityInjector()); injectee.moduleNavigation = appComponent.navigation.get(); } public final AppInjectorComponent appComponent; public final PaymentComponent paymentComponent; }
