/*
 * Injects the activity from the app component, building the four ViewModel providers it needs once
 * in the constructor and reusing them on every inject call. Two sources feed those providers: a
 * ModuleFactory from forPaymentSetup and a ServiceSwitchProvider wrapping a repository of the app
 * component, each shared by two providers. inject then wires the providers into a new
 * ViewModelFactory and fills the web client, barcode reader, analytics and navigation.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.ServiceSwitchProvider;
import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import app.pointcard.PointCardStateViewModel;
import app.pointcard.PointCardViewModel;
import app.pointcard.TPointBarcodeViewModel;
import app.pointcard.TPointViewModel;
import app.webview.AppSchemeWebClient;
import dagger.android.AndroidInjector;
import jp.co.syvarel.point.card.ui.TPointActivity;

public final class TPointInjector implements AndroidInjector<TPointActivity> {

    public final AppInjectorComponent component;

    public ServiceSwitchProvider paymentRegistry;
    public ServiceSwitchProvider paymentProvider;
    public ServiceSwitchProvider paymentPresenter;
    public ServiceSwitchProvider paymentHandler;

    public TPointInjector(AppInjectorComponent component) {
        this.component = component;
        {

            ModuleFactory dataSource = ModuleFactory.forPaymentSetup(
                    component.accountStore, component.accountRepository, component.tPointRepository);

            ServiceSwitchProvider tPointRepository = new ServiceSwitchProvider(
                    component.tPointRepository, 24);

            // paymentRegistry and paymentHandler wrap the same dataSource and differ only in their
            // integer argument; paymentProvider and paymentPresenter do the same with the shared
            // repository wrapper.
            paymentRegistry = new ServiceSwitchProvider(dataSource, 20);

            paymentProvider = new ServiceSwitchProvider(tPointRepository, 23);

            paymentPresenter = new ServiceSwitchProvider(tPointRepository, 21);

            paymentHandler = new ServiceSwitchProvider(dataSource, 22);
        }

    }

    @Override
    public void inject(final TPointActivity instance) {

        final AppInjectorComponent component = this.component;

        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.activityInjector());
        {
            // ImmutableMap.of throws IllegalArgumentException on a repeated key, so each ViewModel
            // class may appear only once; the factory is new per inject, but the providers behind
            // it are the constructor-built fields.
            instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(

                    PointCardViewModel.class, paymentRegistry,

                    TPointViewModel.class, paymentProvider,

                    TPointBarcodeViewModel.class, paymentPresenter,

                    PointCardStateViewModel.class, paymentHandler
            ));
        }

        instance.tPointWebViewClient = new AppSchemeWebClient(
                component.applicationContext(),
                component.apiConstant.get()
        );
        // apiConstant is read through a second, separate get() call, apart from the one passed to
        // the web client above.
        instance.barcodeReader = component.apiConstant.get();
        instance.analytics = component.analyticsReceiver.get();
        instance.moduleNavigation = component.navigator.get();
    }
}
