package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity;

public final class CreditCardsActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public CreditCardsActivityInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((CreditCardsActivity) s).getClass();
    // ActivitySubcomponent injects CreditCardsActivity and holds its four fragment injectors.
    return new ActivitySubcomponent(appComponent);
  }
}
