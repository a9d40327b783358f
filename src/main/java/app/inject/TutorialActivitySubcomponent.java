/*
 * Injects a TutorialActivity with the app-wide dispatcher, a navigator, analytics and a one-entry
 * view model factory. That factory's provider is built once, in the constructor, from the login
 * session provider.
 */
package app.inject;

import javax.inject.Provider;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import account.information.ServiceSwitchProvider;
import app.di.ViewModelFactory;
import app.prefs.LoginSession;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.TutorialActivity;
import app.provider.DependencyProvider;
import tutorial.TutorialViewModel;

public final class TutorialActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;
    /**
     * Created once per subcomponent. Each injection wraps this same provider in a new
     * ViewModelFactory.
     */
    public ServiceSwitchProvider tutorialViewModelProvider;

    public TutorialActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
        Provider<LoginSession> loginSessionProvider = appComponent.loginSessionProvider;
        // Only the login session provider feeds this view model provider; the integer is passed as
        // given.
        tutorialViewModelProvider = new ServiceSwitchProvider(loginSessionProvider, 25);
    }

    @Override
    public final void inject(final Object instance) {
        // Anything but a TutorialActivity throws here, before any field is set.
        final TutorialActivity activity = (TutorialActivity) instance;
        AppInjectorComponent component = appComponent;
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.activityInjector());
        activity.navigation = component.navigatorProvider.get();
        activity.analytics = component.analyticsProvider.get();
        activity.viewModelFactory =
                new ViewModelFactory(ImmutableMap.of(TutorialViewModel.class, tutorialViewModelProvider));
    }
}
