package app.inject;

public final class CouponBasketProvider implements wg.a_2<Object> {
    public final BrandTabComponent brandTabComponent;

    public CouponBasketProvider(BrandTabComponent brandTabComponent) {
        this.brandTabComponent = brandTabComponent;
    }

    @Override
    public Object get() {
        // Every get() builds a new factory from the brand tab component's appContext and self.
        return new CouponFragmentInjectorFactory3(brandTabComponent.appContext, brandTabComponent.self);
    }
}
