/*
 * Injects a TPointTermsActivity from the app component alone: its Android injector, a four-entry
 * view-model factory, API constants, navigator, analytics and a terms web view client. The four
 * view-model providers are built once in the constructor and reused by every inject call on that
 * instance. Only the factory wrapping them and the web view client are new on each call.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.ui.ModuleFactory;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import app.di.ViewModelFactory;
import account.information.ServiceSwitchProvider;
import app.pointcard.PointCardStateViewModel;
import app.pointcard.PointCardViewModel;
import app.pointcard.TPointBarcodeViewModel;
import app.pointcard.TPointViewModel;
import app.webview.ExternalLinkWebClient;

import jp.co.syvarel.point.card.ui.TPointTermsActivity;

public final class TPointTermsMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public ServiceSwitchProvider firstSwitch;

  public ServiceSwitchProvider secondSwitch;

  public ServiceSwitchProvider thirdSwitch;

  public ServiceSwitchProvider fourthSwitch;

  public TPointTermsMembersInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
    // paymentSetup backs both firstSwitch and fourthSwitch, so those two wrap one object.
    ModuleFactory paymentSetup = ModuleFactory.forPaymentSetup(appComponent.accountStoreProvider, appComponent.memberRepositoryProvider, appComponent.pointCardRepositoryProvider);
    firstSwitch = new ServiceSwitchProvider(paymentSetup, 20);
    // one shared provider backs both the second and the third switch
    ServiceSwitchProvider pointCardSwitch = new ServiceSwitchProvider(appComponent.pointCardRepositoryProvider, 24);
    secondSwitch = new ServiceSwitchProvider(pointCardSwitch, 23);
    thirdSwitch = new ServiceSwitchProvider(pointCardSwitch, 21);
    fourthSwitch = new ServiceSwitchProvider(paymentSetup, 22);
  }

  @Override
  public void inject(Object target) {
    TPointTermsActivity instance = (TPointTermsActivity) target;
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.androidInjector());
    // PointCardViewModel uses firstSwitch, TPointViewModel uses secondSwitch,
    // TPointBarcodeViewModel uses thirdSwitch and PointCardStateViewModel uses fourthSwitch.
    // ImmutableMap.of throws if two keys are equal.
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(PointCardViewModel.class, firstSwitch, TPointViewModel.class, secondSwitch, TPointBarcodeViewModel.class, thirdSwitch, PointCardStateViewModel.class, fourthSwitch));
    instance.apiConstant = appComponent.apiConstantProvider.get();
    instance.navigation = appComponent.navigatorProvider.get();
    instance.analytics = appComponent.analyticsProvider.get();
    // anonymousPreference and apiConfig are set before the client is assigned, so the activity
    // never receives it half filled. The API constant provider is asked three times per inject
    // call.
    ExternalLinkWebClient termsWebViewClient = new ExternalLinkWebClient(appComponent.applicationContext(), appComponent.accountStoreProvider.get(), appComponent.apiConstantProvider.get(), appComponent.navigatorProvider.get());
    termsWebViewClient.anonymousPreference = appComponent.repositoryProvider.get();
    termsWebViewClient.apiConfig = appComponent.apiConstantProvider.get();
    instance.termsWebViewClient = termsWebViewClient;
  }
}
