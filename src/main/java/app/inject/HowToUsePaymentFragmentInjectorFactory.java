/*
 * Hands out a new HowToUsePaymentFragmentInjector on each create call, all over the same activity
 * subcomponent; the app component argument is dropped.
 */
package app.inject;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.syvarel.payment.ui.howto.HowToUsePaymentFragment;

public final class HowToUsePaymentFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
  public final HowToUsePaymentActivitySubcomponent howToUseSubcomponent;

  public HowToUsePaymentFragmentInjectorFactory(AppInjectorComponent appComponent, HowToUsePaymentActivitySubcomponent howToUseSubcomponent) {
    this.howToUseSubcomponent = howToUseSubcomponent;
  }

  @Override
  public final AndroidInjector<Object> create(Object instance) {
    // Throws ClassCastException for another type and NullPointerException for null, before any
    // injector is built.
    Objects.requireNonNull((HowToUsePaymentFragment) instance);
    return new HowToUsePaymentFragmentInjector(howToUseSubcomponent);
  }
}
