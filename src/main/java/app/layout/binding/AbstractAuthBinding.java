/*
 * Base type for the login screen binding. It holds the screen's three buttons, its toolbar and the
 * included progress-bar binding as final fields. The LoginViewModel is kept in a plain field that
 * a subclass fills through setViewModel and callers read back through getViewModel.
 */
package app.layout.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import progress.ProgressBarBinding;
import app.login.ui.LoginViewModel;
import jp.co.syvarel.app.gusto.R;

public abstract class AbstractAuthBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton loginButton;
    public final MaterialButton passLoginButton;
    public final ProgressBarBinding progressBar;
    public final MaterialButton registerButton;
    public final Toolbar toolbar;
    public LoginViewModel mViewModel;

    public AbstractAuthBinding(Object _bindingComponent, View _root, MaterialButton loginButton, MaterialButton passLoginButton, ProgressBarBinding progressBar, MaterialButton registerButton, Toolbar toolbar) {
        // Reserves two observed-field slots, which AuthBinding uses for the loading LiveData and
        // the progress-bar binding.
        super(_bindingComponent, _root, 2);
        this.loginButton = loginButton;
        this.passLoginButton = passLoginButton;
        this.progressBar = progressBar;
        this.registerButton = registerButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public static AbstractAuthBinding bind(View view) {
        // Binds an existing view with the default component and the fragment_login layout id; the
        // cast holds only when that layout's binding is this type or a subclass.
        return (AbstractAuthBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login);
    }

}
