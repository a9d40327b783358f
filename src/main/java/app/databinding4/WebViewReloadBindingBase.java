/*
 * Keeps the toolbar and web view references and declares zero observed fields to ViewDataBinding.
 * Each subclass must supply reload().
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.webview.CommonWebView;

public abstract class WebViewReloadBindingBase extends ViewDataBinding {

    public final Toolbar toolbar;
    public final CommonWebView webView;

    public WebViewReloadBindingBase(Object dataBindingComponent, View root, Toolbar toolbar, CommonWebView webView) {
        super(dataBindingComponent, root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void reload();
}
