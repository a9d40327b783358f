/*
 * Base type for the login input screen binding: a CommonWebView, a toolbar and an included
 * progress bar. A subclass stores a URL and a LoginInputViewModel in mUrl and mViewModel through
 * the abstract setters, and the getters read them back. bind attaches to an existing view of the
 * fragment_login_input layout.
 */
package app.layout.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.LoginInputViewModel;
import jp.co.syvarel.app.gusto.R;

public abstract class AbstractSimpleWebBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final CommonWebView webView;

    public final ProgressBarBinding progressBar;
    public LoginInputViewModel mViewModel;
    public String mUrl;
    public final Toolbar toolbar;

    public AbstractSimpleWebBinding(Object _bindingComponent,
        View _root,
        CommonWebView webView, ProgressBarBinding progressBar, Toolbar toolbar) {
        // Two observed-field slots, which SimpleWebBinding uses for the status LiveData and the
        // progress-bar binding.
        super(_bindingComponent, _root, 2);
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setUrl(String str);

    public abstract void setViewModel(LoginInputViewModel viewModel);

    public LoginInputViewModel getViewModel() {
        return mViewModel;
    }

    public String getUrl() {
        return mUrl;
    }

    public static AbstractSimpleWebBinding bind(View view) {
        return (AbstractSimpleWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_input);
    }

}
