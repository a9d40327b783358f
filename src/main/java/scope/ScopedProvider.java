/*
 * Builds one of four objects chosen by an id fixed at construction, taking each constructor
 * argument from seven stored providers in slot order. The static factories set id 0 or 1; ids 2
 * and 4 need the public constructor. Each get() that returns builds a new instance and calls get()
 * on the providers it reads.
 */
package scope;

import javax.inject.Provider;

/**
 * The main screen's products over seven sources, told apart by id like the graph's other indexed
 * factories; the casts follow each constructor's parameter order. Each get() builds a new instance.
 */
public final class ScopedProvider implements Provider<Object> {
    /**
     * The providers are raw, so only the casts in get() decide what each must yield, and a slot's
     * type depends on the id: p1 is a LoginSession for id 0 but an AccountRepository for ids 1 and
     * 2.
     */
    private final Provider p1;
    private final Provider p2;
    private final Provider p3;
    private final Provider p4;
    private final Provider p5;
    private final Provider p6;
    private final Provider p7;
    private final int id;

    /**
     * Nothing is checked here, so a provider of the wrong type fails only later, as a
     * ClassCastException inside get().
     */
    public ScopedProvider(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, Provider p7, int id) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.id = id;
    }

    /** AccountViewModel (id 0). */
    public static ScopedProvider create(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, Provider p7) {
        return new ScopedProvider(p1, p2, p3, p4, p5, p6, p7, 0);
    }

    /** CouponUsecase (id 1). */
    public static ScopedProvider createAlt(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, Provider p7) {
        return new ScopedProvider(p1, p2, p3, p4, p5, p6, p7, 1);
    }

    @Override
    public Object get() {
        // Providers are read left to right as the arguments are built, so p1.get() runs first.
        switch (id) {
            case 0:
                return new account.ui.AccountViewModel((app.prefs.LoginSession) p1.get(), (app.prefs.AccountStore) p2.get(),
                        (account.information.AccountUsecase) p3.get(), (account.information.LogoutUsecase) p4.get(),
                        (account.information.CheckBadgeVisibilityUsecase) p5.get(), (smile.point.SmilePointUseCase) p6.get(),
                        (account.information.CheckEReceiptMyMenuHiddenUseCase) p7.get());
            case 1:
                return new app.coupon3.CouponUsecase((infra.AccountRepository) p1.get(), (infra.BrandRepository) p2.get(),
                        (infra.CouponRepository) p3.get(), (infra.SessionDependencies) p4.get(),
                        (infra.CouponOnetimeRepository) p5.get(), (app.prefs.AccountStore) p6.get(), (app.prefs.LoginSession) p7.get());
            case 2:
                return new app.campaign2.CampaignUsecase((infra.AccountRepository) p1.get(), (infra.BrandRepository) p2.get(),
                        (infra.CampaignRepository) p3.get(), (auth2.AuthService) p4.get(), (app.prefs.AccountStore) p5.get(),
                        (app.prefs.LoginSession) p6.get(), (app.prefs.SessionCredentials) p7.get());
            // A provider for id 4 needs only a working p1.
            case 4:
                // The online-order repository reads only the account repository.
                return new ik.OrderlyRepository((infra.AccountRepository) p1.get());
            default:
                // Any id other than 0, 1, 2 or 4, such as 3, ends here and throws with the id as
                // the message.
                throw new AssertionError(id);
        }
    }
}
