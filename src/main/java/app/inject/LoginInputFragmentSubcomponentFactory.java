/*
 * Creates one LoginInputFragmentSubcomponent per LoginInputFragment, from the app component and
 * the login activity subcomponent held here.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.login.ui.LoginInputFragment;

public final class LoginInputFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;
    public final LoginActivitySubcomponent loginSubcomponent;

    public LoginInputFragmentSubcomponentFactory(final AppInjectorComponent appComponent,
            final LoginActivitySubcomponent loginSubcomponent) {
        this.appComponent = appComponent;
        this.loginSubcomponent = loginSubcomponent;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((LoginInputFragment) fragment).getClass();
        // The cast and getClass() above reject a wrong type or null. The fragment is not handed to
        // the new subcomponent.
        return new LoginInputFragmentSubcomponent(appComponent, loginSubcomponent);
    }
}
