/*
 * Binds a layout whose FrameLayout root holds a ContentLoadingProgressBar and a WebView, keeping
 * just those two children. Both static factories run the same lookups and fail the same way, so
 * either can be called.
 */
package app.gusto.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import jp.co.syvarel.app.gusto.R;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
    public final ContentLoadingProgressBar progressBar;

    public final WebView webView;

    public WebViewBinding(ContentLoadingProgressBar progressBar, WebView webView) {
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Looks up progress, then web. If either is missing, id still names that view, so a missing
     * progress bar yields a message with the resource name of R.id.progress.
     */
    public static WebViewBinding bindView(View rootView) {
        int id = R.id.progress;
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress != null) {
            id = R.id.web;
            WebView web = (WebView) ViewBindings.findChildViewById(rootView, R.id.web);
            if (web != null) {
                // The cast makes a root that is not a FrameLayout fail with ClassCastException
                // even when both children were found.
                FrameLayout rootLayout = (FrameLayout) rootView;
                return new WebViewBinding(progress, web);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same lookup order, same cast and same failure message as bindView.
     */
    public static WebViewBinding bind(View rootView) {
        int id = R.id.progress;
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress != null) {
            id = R.id.web;
            WebView web = (WebView) ViewBindings.findChildViewById(rootView, R.id.web);
            if (web != null) {
                FrameLayout rootLayout = (FrameLayout) rootView;
                return new WebViewBinding(progress, web);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
