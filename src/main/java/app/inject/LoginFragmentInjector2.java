package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.login.ui.LoginFragment;

/**
 * Injector of the login flow's LoginFragment: dispatcher and view-model factory from the login
 * subcomponent, navigation and analytics from the app component.
 */
public final class LoginFragmentInjector2 implements AndroidInjector<LoginFragment> {
    public final AppInjectorComponent component;
    public final LoginActivitySubcomponent holder;

    public LoginFragmentInjector2(AppInjectorComponent component, LoginActivitySubcomponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    public void inject(LoginFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, holder.activityInjector());
        instance.viewModelFactory = holder.fragmentViewModelFactory();
        instance.navigation = component.navigatorProvider.get();
        instance.analytics = component.analyticsProvider.get();
    }
}
