/*
 * Injects a HowToUsePaymentFragment from its activity subcomponent: the android injector comes
 * from createInjector(), and a view model factory is built that serves only
 * HowToUsePaymentViewModel, taken from the subcomponent's repositoryProvider.
 */
package app.inject;

import com.google.common.collect.ImmutableMap;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.howto.HowToUsePaymentFragment;
import jp.co.syvarel.payment.ui.howto.HowToUsePaymentViewModel;
import app.di.ViewModelFactory;

public final class HowToUsePaymentFragmentInjector implements AndroidInjector<Object> {
  public final HowToUsePaymentActivitySubcomponent howToUseSubcomponent;

  public HowToUsePaymentFragmentInjector(HowToUsePaymentActivitySubcomponent howToUseSubcomponent) {
    this.howToUseSubcomponent = howToUseSubcomponent;
  }

  @Override
  public final void inject(Object instance) {
    HowToUsePaymentFragment fragment = (HowToUsePaymentFragment) instance;
    DaggerFragment_MembersInjector.injectAndroidInjector(fragment, howToUseSubcomponent.createInjector());
    // A new one-entry factory is made on each inject call, so any other view model class has no
    // entry in it.
    fragment.viewModelFactory = new ViewModelFactory(ImmutableMap.of(HowToUsePaymentViewModel.class, howToUseSubcomponent.repositoryProvider));
  }
}
