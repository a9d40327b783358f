/*
 * Creates the injector for LoginActivity. create throws NullPointerException on a null activity,
 * then returns a new LoginActivitySubcomponent built from the application component alone.
 */
package app.inject;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import jp.co.syvarel.login.ui.LoginActivity;

public final class LoginActivitySubcomponentBuilder implements AndroidInjector.Factory<LoginActivity> {
    public final AppInjectorComponent appComponent;

    public LoginActivitySubcomponentBuilder(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<LoginActivity> create(LoginActivity loginActivity) {
        Preconditions.checkNotNull(loginActivity);
        return new LoginActivitySubcomponent(this.appComponent);
    }
}
