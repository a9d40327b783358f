/*
 * Wires a PaymentUsePointFragment into the payment flow. The constructor captures the fragment
 * instance and builds, once per subcomponent, a memoized UsePointService provider and the provider
 * for PaymentUsePointViewModel. That provider joins the service with a smile point provider and a
 * use case factory over the account store and the payment component's link provider. inject then
 * fills the fragment's fields from the application component and gives it a view model factory
 * over eleven payment-component providers, one fixed instance and this subcomponent's own
 * provider.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import account.information.ServiceSwitchProvider;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import app.payment.usecase.UseCaseFactory;
import app.util.CouponConverters;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.model.UsePointService;
import jp.co.syvarel.payment.ui.PaymentViewModel;
import jp.co.syvarel.payment.ui.LinkPointServiceViewModel;
import jp.co.syvarel.payment.ui.CreditCardEditViewModel;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.PaymentAuthViewModel;
import jp.co.syvarel.payment.ui.PaymentProgressViewModel;
import jp.co.syvarel.payment.ui.PaymentSelectCouponViewModel;
import jp.co.syvarel.payment.ui.PaymentUsePointFragment;
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel;
import jp.co.syvarel.payment.ui.RPointRedemptionViewModel;
import jp.co.syvarel.payment.ui.ScannerViewModel;
import jp.co.syvarel.payment.ui.points.TPointEulaViewModel;
import payment.listeners.ManualViewModel;
import payment.listeners.PaymentUiFactory;
import jp.co.syvarel.payment.ui.points.RPointPreLinkViewModel;
import provision.ModuleProvider;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class PaymentUsePointFragmentSubcomponent implements AndroidInjector<PaymentUsePointFragment> {
    public final AppInjectorComponent appComponent;
    public final PaymentComponent sharedComponent;
    public Provider<UsePointService> usePointServiceProvider;
    public ModuleFactory childInjector;

    public PaymentUsePointFragmentSubcomponent(AppInjectorComponent appComponent, PaymentComponent sharedComponent, CouponConverters converters, PaymentUsePointFragment paymentUsePointFragment) {
        this.appComponent = appComponent;
        this.sharedComponent = sharedComponent;
        // A null fragment fails at construction with a NullPointerException carrying this message,
        // before any provider is built.
        if (paymentUsePointFragment == null) {
            throw new NullPointerException("instance cannot be null");
        }
        Provider<PaymentUsePointFragment> instanceFactory = InstanceFactory.create(paymentUsePointFragment);
        // DoubleCheck memoizes the ModuleProvider. The UsePointService is created on the first get
        // and reused for the life of this subcomponent, including across repeated inject calls; a
        // new subcomponent gets its own.
        this.usePointServiceProvider = DoubleCheck.provider(new ModuleProvider(converters, instanceFactory, 2));
        ServiceSwitchProvider smilePointProvider = new ServiceSwitchProvider(appComponent.smilePointRepositoryProvider, 17);
        UseCaseFactory useCaseFactory = new UseCaseFactory(appComponent.accountStoreProvider, sharedComponent.paymentLinkProvider, 0);
        // childInjector draws on usePointServiceProvider, so the view model provider it backs
        // shares the one memoized UsePointService.
        this.childInjector = new ModuleFactory(this.usePointServiceProvider, smilePointProvider, useCaseFactory, 7);
    }

    @Override
    public final void inject(PaymentUsePointFragment paymentUsePointFragment) {
        // The fragment receives the payment component's dispatching injector, not one built by
        // this subcomponent.
        DaggerFragment_MembersInjector.injectAndroidInjector(paymentUsePointFragment, this.sharedComponent.activityInjector());
        paymentUsePointFragment.moduleNavigation = this.appComponent.navigatorProvider.get();
        paymentUsePointFragment.configSource = this.appComponent.configSourceProvider.get();
        // Thirteen entries: eleven providers held by the payment component, the single
        // PaymentUiFactory instance for the coupon selection model, and this subcomponent's
        // childInjector. build() throws IllegalArgumentException on a repeated key.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(13);
        builder.put(ManualViewModel.class, this.sharedComponent.manualProvider);
        builder.put(PaymentViewModel.class, this.sharedComponent.cardPaymentProvider);
        builder.put(ScannerViewModel.class, this.sharedComponent.paymentMethodProvider);
        builder.put(PaymentProgressViewModel.class, this.sharedComponent.payAuthProvider);
        builder.put(PaymentAuthViewModel.class, this.sharedComponent.couponProvider);
        builder.put(LinkPointServiceViewModel.class, this.sharedComponent.pointProvider);
        builder.put(TPointEulaViewModel.class, this.sharedComponent.pointListProvider);
        builder.put(RPointPreLinkViewModel.class, this.sharedComponent.paymentFlowProvider);
        builder.put(PaymentSelectCouponViewModel.class, PaymentUiFactory.InstanceHolder.INSTANCE);
        builder.put(RPointRedemptionViewModel.class, this.sharedComponent.pointCardProvider);
        builder.put(CreditCardRegistrationViewModel.class, this.sharedComponent.couponSelectProvider);
        builder.put(CreditCardEditViewModel.class, this.sharedComponent.changePointProvider);
        builder.put(PaymentUsePointViewModel.class, this.childInjector);
        // A new ViewModelFactory is made per inject call, but its values are long-lived providers,
        // so only the map itself is fresh.
        paymentUsePointFragment.viewModelFactory = new ViewModelFactory(builder.build());
        paymentUsePointFragment.analytics = this.appComponent.analyticsProvider.get();
    }
}
