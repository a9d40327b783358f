/*
 * Declares the binding base for a web page screen: a toolbar, a swipe-refresh container around a
 * web view, and included error and progress sub-bindings. It also holds a title string and a
 * campaign detail view model, which the generated subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.CampaignDetailViewModel;
import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;

public abstract class WebPageBinding extends ViewDataBinding {
    public final ErrorViewBinding errorView;
    public final ProgressBarBinding progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public String title;
    public final Toolbar toolbar;
    public CampaignDetailViewModel viewModel;
    public final CommonWebView webView;

    public abstract void setTitle(String title);
    public abstract void setViewModel(CampaignDetailViewModel viewModel);

    public WebPageBinding(Object bindingComponent, View root, ErrorViewBinding errorView, ProgressBarBinding progressBar, SwipeRefreshLayout refreshLayout, Toolbar toolbar, CommonWebView webView) {
        // The 4 is the number of observable local fields, matching fields 0 to 3 in the subclass's
        // onFieldChange.
        super(bindingComponent, root, 4);
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
