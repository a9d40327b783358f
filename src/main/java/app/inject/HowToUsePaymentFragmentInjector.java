package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.howto.HowToUsePaymentFragment;
import howto.HowToUsePaymentViewModel;
import app.campaign2.ViewModelFactory;

public final class HowToUsePaymentFragmentInjector implements AndroidInjector<Object> {
  public final HowToUsePaymentActivitySubcomponent howToUseSubcomponent;

  public HowToUsePaymentFragmentInjector(HowToUsePaymentActivitySubcomponent howToUseSubcomponent) {
    this.howToUseSubcomponent = howToUseSubcomponent;
  }

  @Override
  public final void inject(Object instance) {
    HowToUsePaymentFragment fragment = (HowToUsePaymentFragment) instance;
    fragment.androidInjector = howToUseSubcomponent.createInjector();
    // Each inject builds a new ViewModelFactory whose only listed view-model class is
    // HowToUsePaymentViewModel, paired with the subcomponent's provider.
    fragment.viewModelFactory = new ViewModelFactory(q9.n_2.j(HowToUsePaymentViewModel.class, howToUseSubcomponent.injectorProvider));
  }
}
