/*
 * Base type for the terms screen binding: an action button, a toolbar, an included progress bar
 * and two web views. It also holds a TermsViewModel that the subclass's setViewModel stores in
 * mViewModel. Unlike the other bases it has no static bind helper.
 */
package app.layout.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.TermsViewModel;

public abstract class AbstractWebPageBinding extends ViewDataBinding {
    public TermsViewModel mViewModel;
    public final MaterialButton actionButton;
    public final ProgressBarBinding progressBar;
    public final Toolbar toolbar;
    public final CommonWebView webView;
    public final WebView integratedWebView;

    public AbstractWebPageBinding(Object _bindingComponent, View _root, MaterialButton actionButton, ProgressBarBinding progressBar, Toolbar toolbar, CommonWebView webView, WebView integratedWebView) {
        // Three observed-field slots, which WebPageBinding uses for two view-model LiveData values
        // and the progress-bar binding.
        super(_bindingComponent, _root, 3);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
        this.integratedWebView = integratedWebView;
    }

    public abstract void setViewModel(TermsViewModel viewModel);

    public TermsViewModel getViewModel() {
        return mViewModel;
    }
}
