/*
 * Injects an UnsubscribeCompleteActivity with just two members: its android injector, from the app
 * component's activityInjector(), and its module navigation, from the navigation provider.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity;

public final class UnsubscribeCompleteActivityInjector implements AndroidInjector<Object> {
  public final AppInjectorComponent appComponent;

  public UnsubscribeCompleteActivityInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    // Any other type fails here, before either member is written.
    UnsubscribeCompleteActivity activity = (UnsubscribeCompleteActivity) instance;
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, appComponent.activityInjector());
    activity.moduleNavigation = appComponent.navigationProvider.get();
  }
}
