/*
 * Creates a CouponFragmentInjector3 for each CouponFragment, passing along the app-level component
 * and the AppActivityComponent it was built with, so every injector from one factory shares those
 * two objects; a null fragment throws NullPointerException at instance.getClass().
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.coupon.ui.top.CouponFragment;

public final class CouponFragmentInjectorFactory3 implements AndroidInjector.Factory<CouponFragment>
{

    public final AppInjectorComponent component;
    public final AppActivityComponent holder;

    public CouponFragmentInjectorFactory3(AppInjectorComponent component,
                                          AppActivityComponent holder)
    {
        this.component = component;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<CouponFragment> create(final CouponFragment instance)
    {
        instance.getClass();
        return new CouponFragmentInjector3(component, holder);
    }
}
