package app.inject;

import dagger.android.AndroidInjector;

/**
 * The payment receipt fragment's injector factory (CouponStoreProvider's product): each create
 * gives a PaymentReceiptInjector under the payment histories activity's component.
 */
public final class CouponStore implements AndroidInjector.Factory {

  public final AppInjectorComponent appComponent;
  public final ActivityInjectorComponent activityComponent;

  public CouponStore(AppInjectorComponent appComponent, ActivityInjectorComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    return new PaymentReceiptInjector(appComponent, activityComponent);
  }
}
