/*
 * Builds one of five kinds of object on each get() call, chosen by the index fixed at
 * construction, by pulling one value from each of four providers and casting it to the parameter
 * the chosen constructor expects. The providers carry no fixed meaning: which one must supply the
 * Context, for example, depends on the index. Indexes 0 to 3 each pick a view model or an
 * authenticator, and any other index builds a PaymentCheckResultUseCase.
 */
package account.ui;

import android.content.Context;

import account.information.AccountUsecase;

import app.analytics.Analytics;
import app.api2.ConfigSource;
import app.auth.Auth0Authenticator;
import app.coupon3.CouponDetailUsecase;
import app.coupon3.CouponUsecase;
import app.crashlytics.CrashlyticsLogging;
import app.payment.usecase.PaymentAuthUseCase;
import app.payment.usecase.PaymentCheckResultUseCase;
import app.prefs.AccountStore;

import infra.AccountRepository;
import infra.BrandRepository;
import infra.MobilePaymentRepository;

import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel;
import jp.co.syvarel.payment.ui.PaymentAuthViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IndexedFactory implements Factory {
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * Creates one of several objects from four providers.
     *
     * @param index selects which object {@link #get()} creates
     */
    public IndexedFactory(Provider firstProvider,
                          Provider secondProvider,
                          Provider thirdProvider,
                          Provider fourthProvider,
                          int index){
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get(){
        // Every call reads each provider once and constructs a new object, with nothing cached
        // here. A provider that supplies the wrong type for the chosen index fails with
        // ClassCastException at the cast.
        switch (index){
            case 0:
                return new ContactViewModel(
                    (Context)firstProvider.get(),
                    (AccountUsecase) secondProvider.get(),
                    (AccountStore) thirdProvider.get(),
                    (ConfigSource) fourthProvider.get()
                );
            case 1:
                return new CouponDetailViewModel(
                    (Context)firstProvider.get(),
                    (CouponDetailUsecase)secondProvider.get(),
                    (CouponUsecase)thirdProvider.get(),
                    (Analytics)fourthProvider.get()
                );
            case 2:
                // The provider order differs here: the Context comes from the fourth provider, not
                // the first as in cases 0 and 1.
                return new Auth0Authenticator(
                    (AccountStore)firstProvider.get(),
                    (AccountRepository)secondProvider.get(),
                    (Analytics) thirdProvider.get(),
                    (Context)fourthProvider.get()
                );
            case 3:
                return new PaymentAuthViewModel(
                    (PaymentAuthUseCase) firstProvider.get(),
                    (PaymentCheckResultUseCase)secondProvider.get(),
                    (ConfigSource) thirdProvider.get(),
                    (CrashlyticsLogging) fourthProvider.get()
                );
            // Any index other than 0 to 3, including negative ones, lands here. This is the only
            // branch with a fifth argument, the coroutine IO dispatcher, which is taken directly
            // rather than from a provider.
            default:
                return new PaymentCheckResultUseCase(
                    (Analytics) firstProvider.get(),
                    (CrashlyticsLogging)secondProvider.get(),
                    (MobilePaymentRepository)thirdProvider.get(),
                    (BrandRepository) fourthProvider.get(),
                    kotlinx.coroutines.Dispatchers.getIO()
                );
        }
    }
}
