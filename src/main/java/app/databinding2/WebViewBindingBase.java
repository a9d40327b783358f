/*
 * Base data binding type for the store finder layout, giving callers its CommonWebView and a
 * static bind entry point.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.webview.CommonWebView;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    /**
     * Web view found in the bound layout and set once by the constructor.
     */
    public final CommonWebView webView;

    public WebViewBindingBase(Object obj, View view, CommonWebView webView) {
        super(obj, view, 0);
        this.webView = webView;
    }

    /**
     * Binds a view that is already inflated, using the default binding component, and checks it
     * against the store finder layout.
     */
    public static WebViewBindingBase bind(View view) {
        return (WebViewBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_store_finder);
    }
}
