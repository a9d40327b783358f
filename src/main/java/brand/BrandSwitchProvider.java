/*
 * Builds one of three objects from six providers, chosen by id in get(). Each case calls every
 * provider's get() once and casts the results in the order its constructor takes them. create and
 * of both fix id to 0, so ids 1 and 2 come only through the public constructor.
 */
package brand;

import javax.inject.Provider;

/**
 * The brand-coupon use case (id 0), the home screen's view model (id 1) and the brand-selection use
 * case (id 2) over six sources; the casts follow each constructor's parameter order. Each get()
 * builds a new instance.
 */
public final class BrandSwitchProvider implements Provider<Object> {
    private final Provider p1;
    private final Provider p2;
    private final Provider p3;
    private final Provider p4;
    private final Provider p5;
    private final Provider p6;
    private final int id;

    public BrandSwitchProvider(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, int id) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.id = id;
    }

    public static BrandSwitchProvider create(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6) {
        return new BrandSwitchProvider(p1, p2, p3, p4, p5, p6, 0);
    }

    /**
     * Same as create, so it also builds the brand-coupon use case.
     */
    public static BrandSwitchProvider of(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6) {
        return create(p1, p2, p3, p4, p5, p6);
    }

    /**
     * The providers are raw, so a provider that yields the wrong type shows up only as a
     * ClassCastException when this runs. Nothing is cached, so two calls return two objects.
     */
    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.coupon3.BrandCouponUsecase((infra.BrandRepository) p1.get(), (infra.CouponRepository) p2.get(),
                        (infra.SessionDependencies) p3.get(), (infra.AccountRepository) p4.get(), (app.prefs.AccountStore) p5.get(),
                        (app.prefs.LoginSession) p6.get());
            case 1:
                return new app.home.smilepoint.HomeViewModel((android.content.Context) p1.get(), (app.coupon3.HomeUsecase) p2.get(),
                        (smile.point.SmilePointUseCase) p3.get(), (app.prefs.LoginSession) p4.get(), (app.prefs.AccountStore) p5.get(),
                        (smile.point.ConfirmPhoneNumberSMSVisibilityUseCase) p6.get());
            // For id 2 the six providers feed BrandUseCase, in an order different from case 0, so
            // the same provider slot holds a different type per id.
            case 2:
                return new BrandUseCase((infra.AccountRepository) p1.get(), (infra.BrandRepository) p2.get(),
                        (auth2.AuthService) p3.get(), (app.prefs.LoginSession) p4.get(), (app.push.PushTopic) p5.get(),
                        (app.prefs.AccountStore) p6.get());
            // Any id other than 0, 1 or 2 throws an AssertionError carrying the id.
            default:
                throw new AssertionError(id);
        }
    }
}
