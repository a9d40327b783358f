/*
 * Creates a LoginFragmentInjector2 for each LoginFragment, sharing the app component and
 * LoginActivitySubcomponent given at construction; a null fragment throws NullPointerException at
 * instance.getClass() before any injector exists.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.login.ui.LoginFragment;

public final class LoginFragmentInjectorFactory2 implements
        AndroidInjector.Factory<LoginFragment> {

    public final AppInjectorComponent component;
    public final LoginActivitySubcomponent holder;

    public LoginFragmentInjectorFactory2(AppInjectorComponent component,
            LoginActivitySubcomponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<LoginFragment> create(final LoginFragment instance) {
        instance.getClass();
        return new LoginFragmentInjector2(component, holder);
    }
}
