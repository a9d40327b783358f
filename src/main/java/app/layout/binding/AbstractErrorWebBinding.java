package app.layout.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.AccountInputViewModel;

/**
 * Base for the web layout with an error view; views are fixed at construction, while url and
 * viewModel are set later through the abstract setters.
 */
public abstract class AbstractErrorWebBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final CommonWebView webView;

    public final ErrorViewBinding errorView;
    public final ProgressBarBinding progressBar;
    public AccountInputViewModel viewModel;
    public String url;
    public final Toolbar toolbar;

    public AbstractErrorWebBinding(View _root, Toolbar toolbar, Object _bindingComponent, ErrorViewBinding errorView, ProgressBarBinding progressBar, CommonWebView webView) {
        // Two observed local fields: the progress bar include (0) and the error view include (1).
        super(_bindingComponent, _root, 2);
        this.webView = webView;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setUrl(String url);

    public abstract void setViewModel(AccountInputViewModel viewModel);

}
