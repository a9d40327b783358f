/*
 * Keeps both the app component and the payment component, and passes both to each new
 * LoginFragmentInjector that create returns for a non-null LoginFragment.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.payment.ui.LoginFragment;

public final class LoginFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
  public final AppInjectorComponent appComponent;

  public final PaymentComponent paymentComponent;

  public LoginFragmentInjectorFactory(AppInjectorComponent appComponent, PaymentComponent paymentComponent) {
    this.appComponent = appComponent;
    this.paymentComponent = paymentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null or a non-LoginFragment fails here, so no injector is made.
    Objects.requireNonNull((LoginFragment) instance);
    return new LoginFragmentInjector(appComponent, paymentComponent);
  }
}
