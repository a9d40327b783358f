/*
 * Injects the point history activity. The constructor builds one PointHistoryPresenter from app
 * component providers. inject wraps that presenter in a view model factory and sets the activity's
 * navigation, API constant and analytics fields.
 */
package app.inject;

import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

import account.ui.ModuleFactory;
import app.di.ViewModelFactory;
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryActivity;
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryViewModel;
import presenter.PointHistoryPresenter;

public final class SmilePointHistoryActivityInjector implements AndroidInjector<Object> {
  public final AppInjectorComponent appComponent;

  /**
   * Built once per injector, so every inject call on this injector puts the same presenter into
   * the view model factory.
   */
  public PointHistoryPresenter pointHistoryPresenter;

  public SmilePointHistoryActivityInjector(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;

    // The providers themselves are passed, not values read from them.
    ModuleFactory moduleFactory = ModuleFactory.forRefundSetup(appComponent.apiProvider, appComponent.repositoryProvider, appComponent.accountPreferenceProvider);
    Provider<CoroutineScope> coroutineScopeProvider = appComponent.coroutineScopeProvider;
    pointHistoryPresenter = new PointHistoryPresenter(moduleFactory, coroutineScopeProvider, 5);
  }

  @Override
  public final void inject(Object instance) {
    SmilePointHistoryActivity activity = (SmilePointHistoryActivity) instance;
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, appComponent.activityInjector());
    // A new one-entry factory on each inject, serving SmilePointHistoryViewModel from the
    // presenter above.
    activity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(SmilePointHistoryViewModel.class, pointHistoryPresenter));
    activity.moduleNavigation = appComponent.navigationProvider.get();
    activity.apiConstant = appComponent.apiConstantProvider.get();
    activity.analytics = appComponent.analyticsProvider.get();
  }
}
