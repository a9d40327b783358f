/*
 * Base type for the account input screen binding, which pairs a CommonWebView with an included
 * error view and progress bar. A subclass stores a URL and an AccountInputViewModel in mUrl and
 * mViewModel through the abstract setters, and the getters read them back. bind attaches to an
 * existing view of the fragment_account_input layout.
 */
package app.layout.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.AccountInputViewModel;
import jp.co.syvarel.app.gusto.R;

public abstract class AbstractErrorWebBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final CommonWebView webView;

    public final ErrorViewBinding errorView;
    public final ProgressBarBinding progressBar;
    public AccountInputViewModel mViewModel;
    public String mUrl;
    public final Toolbar toolbar;

    public AbstractErrorWebBinding(View _root, Toolbar toolbar, Object _bindingComponent, ErrorViewBinding errorView, ProgressBarBinding progressBar, CommonWebView webView) {
        // The root view and toolbar come before the binding component here, unlike the sibling
        // bases. Two observed-field slots are reserved, which ErrorWebBinding uses for its two
        // included bindings.
        super(_bindingComponent, _root, 2);
        this.webView = webView;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setUrl(String url);

    public abstract void setViewModel(AccountInputViewModel viewModel);

    public AccountInputViewModel getViewModel() {
        return mViewModel;
    }

    public String getUrl() {
        return mUrl;
    }

    public static AbstractErrorWebBinding bind(View view) {
        // The cast holds only when the fragment_account_input layout's binding is this type or a
        // subclass.
        return (AbstractErrorWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_input);
    }

}
