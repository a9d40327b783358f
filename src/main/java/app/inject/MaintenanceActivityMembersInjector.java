/*
 * Sets only the Android injector on a MaintenanceActivity, using the app component's
 * androidInjector(), so its fragments are injected from the app component. Any other target type
 * throws ClassCastException.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.maintenance.ui.MaintenanceActivity;

public final class MaintenanceActivityMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public MaintenanceActivityMembersInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object target) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(((MaintenanceActivity) target), appComponent.androidInjector());
  }
}
