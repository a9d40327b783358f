/*
 * create rejects a null activity, since getClass then throws NullPointerException, and returns a
 * new AccountComponent over the held app component; the activity is not stored.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;

public final class CouponDetailSubcomponentFactory implements AndroidInjector.Factory<CouponDetailActivity> {

  public final AppInjectorComponent appComponent;

  public CouponDetailSubcomponentFactory(AppInjectorComponent app) {
    this.appComponent = app; }

  @Override public final AndroidInjector<CouponDetailActivity> create(CouponDetailActivity activity) {
    activity.getClass();
    return new AccountComponent(appComponent);
  }
}
