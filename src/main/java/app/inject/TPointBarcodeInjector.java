/*
 * Injects a TPointBarcodeActivity with its Android injector, a view-model factory, analytics and
 * module navigation, all drawn from the single app component.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import app.pointcard.TPointBarcodeViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;

import jp.co.syvarel.point.card.ui.TPointBarcodeActivity;

/**
 * The barcode view model's provider is built once per injector: TPointBarcodeViewModel (switch 21)
 * over a TPointUsecase (switch 24) on the app's T-point repository, as in TPointTermsMembersInjector.
 */
public final class TPointBarcodeInjector implements AndroidInjector<TPointBarcodeActivity> {
  public final AppInjectorComponent component;

  public ServiceSwitchProvider barcodeViewModelProvider;

  public TPointBarcodeInjector(AppInjectorComponent component) {
    this.component = component;
    // Built once here and reused by every inject call on this instance, so all activities it
    // injects share one provider chain, the inner provider feeding the outer one.
    barcodeViewModelProvider = new ServiceSwitchProvider(new ServiceSwitchProvider(component.tPointRepositoryProvider, 24), 21);
  }

  @Override
  public void inject(TPointBarcodeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.androidInjector());
    // A new factory on each call, but over the shared provider; any view-model class other than
    // TPointBarcodeViewModel has no entry in the map.
    instance.viewModelFactory = new ViewModelFactory(ImmutableMap.of(TPointBarcodeViewModel.class, barcodeViewModelProvider));
    instance.analytics = component.analyticsProvider.get();
    instance.moduleNavigation = component.navigatorProvider.get();
  }
}
