package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.maintenance.ui.MaintenanceActivity;

public final class MaintenanceActivityMembersInjector implements AndroidInjector {
  public final AppInjectorComponent appComponent;

  public MaintenanceActivityMembersInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Sets only androidInjector; a non-MaintenanceActivity target fails the cast with
   * ClassCastException.
   */
  @Override
  public void inject(Object target) {
    ((MaintenanceActivity) target).androidInjector = appComponent.androidInjector();
  }
}
