/*
 * Supplies a new CouponFragmentInjectorFactory3 on each get(), built from the activity component's
 * app context and its self reference.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponBasketProvider implements DependencyProvider<Object> {
    public final AppActivityComponent brandTabComponent;

    public CouponBasketProvider(AppActivityComponent brandTabComponent) {
        this.brandTabComponent = brandTabComponent;
    }

    @Override
    public Object get() {
        return new CouponFragmentInjectorFactory3(brandTabComponent.appContext, brandTabComponent.self);
    }
}
