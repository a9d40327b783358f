/*
 * Creates one of thirteen kinds of object on each get() call, selected by an index set at
 * construction, from three providers whose values are cast to the chosen constructor's parameter
 * types. Indexes 0 to 11 each have a case, and 12 falls to the default, which also catches any
 * out-of-range value. The static helpers fix the index: forPaymentSetup uses 11, which builds a
 * TPointAccountHolder, while forRefundSetup and create both use 12, which builds the smile.point
 * SmilePointUseCase. Callers of the public constructor must pass an index that matches the order
 * and types of the providers they supply.
 */
package account.ui;

import android.content.Context;

import account.information.AccountUsecase;

import app.api2.ConfigSource;
import app.campaign.CampaignDetailViewModel;
import app.campaign2.CampaignUsecase;
import app.coupon.brand.BrandCouponViewModel;
import app.coupon2.CouponViewModel;
import app.coupon3.BrandCouponUsecase;
import app.coupon3.CouponUsecase;
import app.crashlytics.CrashlyticsLogging;
import app.login.ui.LoginInputViewModel;
import app.login.usecase.LoginUsecase;
import app.orderly.TakeoutViewModel;
import app.payment.usecase.CreditCardTokenUseCase;
import app.payment.usecase.ExternalPointStatusUseCase;
import app.payment.usecase.LoadExternalPointStatusUseCase;
import app.payment.usecase.LoadRPointRedemptionUseCase;
import app.payment.usecase.MarkAsNeverShowAgainUseCase;
import app.payment.usecase.PaymentManualUseCase;
import app.payment.usecase.RPointLinkDependencies;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import ik.OrderlyRepository;
import app.tpoint.TPointAccountHolder;

import infra.AccountRepository;
import infra.CreditCardPaymentRepository;
import infra.CreditCardTokenRepository;
import infra.ExternalPointsRepository;
import infra.SmilePointRepository;
import infra.TPointRepository;

import jp.co.syvarel.payment.model.UsePointService;
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel;
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel;

import payment.listeners.ManualViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import smile.point.SmilePointUseCase;

public final class ModuleFactory implements Factory {
    /**
     * Fixed for the factory's lifetime, and get() switches on it on every call, so one factory
     * always builds the same kind of object.
     */
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ModuleFactory(Provider firstProvider,
                          Provider secondProvider,
                          Provider thirdProvider,
                          int index){
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get(){
        // Each case reads every provider exactly once and returns a fresh instance, so any reuse
        // of instances has to come from the providers. A provider whose value does not match the
        // cast for this index throws ClassCastException.
        switch (index){
            case 0:
                return new AccountUpdateViewModel(
                    (Context)firstProvider.get(),
                    (AccountUsecase) secondProvider.get(),
                    (AccountStore) thirdProvider.get()
                );
            case 1:
                return new CampaignDetailViewModel(
                    (Context) firstProvider.get(),
                    (CampaignUsecase) secondProvider.get(),
                    (AccountStore) thirdProvider.get()
                );
            case 2:
                return new BrandCouponViewModel(
                    (Context) firstProvider.get(),
                    (BrandCouponUsecase)secondProvider.get(),
                    (CouponUsecase)thirdProvider.get()
                );
            case 3:
                return new CouponViewModel(
                    (Context) firstProvider.get(),
                    (CouponUsecase) secondProvider.get(),
                    (LoginSession) thirdProvider.get()
                );
            case 4:
                // This case casts the second provider to the imported smile.point
                // SmilePointUseCase, the same type that the default branch builds.
                return new LoginInputViewModel(
                    (LoginUsecase)firstProvider.get(),
                    (SmilePointUseCase)secondProvider.get(),
                    (AccountStore) thirdProvider.get()
                );
            case 5:
                return new TakeoutViewModel(
                    (Context)firstProvider.get(),
                    (OrderlyRepository)secondProvider.get(),
                    (AccountStore) thirdProvider.get()
                );
            case 6:
                return new ManualViewModel(
                    (MarkAsNeverShowAgainUseCase) firstProvider.get(),
                    (PaymentManualUseCase) secondProvider.get(),
                    (CrashlyticsLogging) thirdProvider.get()
                );
            case 7:
                // The second provider here must supply app.payment.usecase.SmilePointUseCase, a
                // different type from the smile.point one used in case 4 and in the default
                // branch, even though the two share a simple name.
                return new PaymentUsePointViewModel(
                    (UsePointService)firstProvider.get(),
                    (app.payment.usecase.SmilePointUseCase) secondProvider.get(),
                    (LoadExternalPointStatusUseCase)thirdProvider.get()
                );
            case 8:
                return new RPointRedemptionViewModel(
                    (ConfigSource)firstProvider.get(),
                    (RPointLinkDependencies) secondProvider.get(),
                    (LoadRPointRedemptionUseCase)thirdProvider.get()
                );
            case 9:
                return new ExternalPointStatusUseCase(
                    (AccountStore) firstProvider.get(),
                    (ExternalPointsRepository)secondProvider.get(),
                    (CrashlyticsLogging)thirdProvider.get()
                );
            case 10:
                return new CreditCardTokenUseCase(
                    (ConfigSource) firstProvider.get(),
                    (CreditCardTokenRepository)secondProvider.get(),
                    (CreditCardPaymentRepository)thirdProvider.get()
                );
            case 11:
                return new TPointAccountHolder(
                    (AccountStore)firstProvider.get(),
                    (AccountRepository) secondProvider.get(),
                    (TPointRepository) thirdProvider.get()
                );
            // Reached for index 12 and for every value outside 0 to 11, so an unexpected index is
            // not rejected here: it builds a SmilePointUseCase, and the casts decide whether the
            // providers fit.
            default:
                return new SmilePointUseCase(
                    (SmilePointRepository)firstProvider.get(),
                    (LoginSession) secondProvider.get(),
                    (AccountStore) thirdProvider.get()
                );
        }
    }

    public static ModuleFactory forPaymentSetup(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider
    ){
        // Index 11 selects the TPointAccountHolder case, so the providers must supply an
        // AccountStore, an AccountRepository and a TPointRepository, in that order.
        return new ModuleFactory(firstProvider,secondProvider,thirdProvider,11);
    }

    /** forRefundSetup under the name the login subcomponent calls: the smile-point use case. */
    public static ModuleFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        // Delegating keeps index 12 fixed in one place for both entry points.
        return forRefundSetup(firstProvider, secondProvider, thirdProvider);
    }

    public static ModuleFactory forRefundSetup(
            Provider firstProvider,
            Provider secondProvider,
            Provider thirdProvider
    ){
        // Index 12 falls through to the default branch, so the providers must supply a
        // SmilePointRepository, a LoginSession and an AccountStore, in that order.
        return new ModuleFactory(firstProvider,secondProvider,thirdProvider,12);
    }
}
