/*
 * Stores the toolbar and web view found by the subclass and passes 0 to ViewDataBinding, because
 * this layout observes no fields and so has no local field ids.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.webview.CommonWebView;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public final Toolbar toolbar;
    public final CommonWebView webView;

    public WebViewBindingBase(Object dataBindingComponent, View root, Toolbar toolbar, CommonWebView webView) {
        super(dataBindingComponent, root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
