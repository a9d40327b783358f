/*
 * Sets the messaging service's fields directly from app component providers; unlike the activity
 * injectors in this package, it writes no android injector and uses no view model factory.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.push.SyvarelMessagingService;
import smile.point.SmilePointUseCase;

public final class SyvarelMessagingServiceInjector implements AndroidInjector<Object> {
  public final AppInjectorComponent appComponent;

  public SyvarelMessagingServiceInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast fails for anything but SyvarelMessagingService, before any field is written.
    SyvarelMessagingService service = (SyvarelMessagingService) instance;
    service.context = appComponent.applicationContext();
    service.accountRepository = appComponent.accountRepositoryProvider.get();
    // The preference field is filled from repositoryProvider, the same provider the use case below
    // draws on.
    service.preference = appComponent.repositoryProvider.get();
    service.accountPreference = appComponent.accountPreferenceProvider.get();
    service.notificationHelper = appComponent.notificationHelperProvider.get();
    service.navigation = appComponent.navigationProvider.get();
    service.apiConstant = appComponent.apiConstantProvider.get();
    service.badgeUsecase = appComponent.badgeUsecaseProvider.get();
    // The use case is built anew on every inject, with its own calls to the three providers rather
    // than reusing the values read above.
    service.smilePointUseCase = new SmilePointUseCase(appComponent.apiProvider.get(), appComponent.repositoryProvider.get(), appComponent.accountPreferenceProvider.get());
  }
}
