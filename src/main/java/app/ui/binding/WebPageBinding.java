/*
 * Holds the views of a web page screen: a toolbar, a CommonWebView and included error and progress
 * layouts, plus a title and an AccountUpdateViewModel that subclasses store through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import account.ui.AccountUpdateViewModel;
import app.ui.binding2.ErrorViewBinding;
import progress.ProgressBarBinding;

import jp.co.syvarel.webview.CommonWebView;

public abstract class WebPageBinding extends ViewDataBinding {

    /**
     * The included layout for the error screen.
     */
    public final ErrorViewBinding errorView;

    /**
     * The included layout for the progress bar.
     */
    public final ProgressBarBinding progressView;


    public final Toolbar toolbar;

    public final CommonWebView webView;


    public String title;
    public abstract void setTitle(String title);

    public AccountUpdateViewModel viewModel;
    public abstract void setViewModel(AccountUpdateViewModel viewModel);

    public WebPageBinding(View view, Toolbar toolbar, Object component, ErrorViewBinding error, ProgressBarBinding progress, CommonWebView webview) {
        // Reserves four observer slots in the base binding for a subclass to assign.
        super(component, view, 4);

        errorView = error;
        progressView = progress;

        this.toolbar = toolbar;

        this.webView = webview;
    }

}//WebPageBinding
