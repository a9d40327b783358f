/*
 * Declares a toolbar-and-WebView binding with a title slot and an item setter;
 * WebToolbarBindingImpl maps the views and shows the title in both a TextView and the toolbar.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.orderly.TakeoutViewModel;

public abstract class WebToolbarBinding extends ViewDataBinding {
    public String title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Passes 0 as the count of observed local fields.
     */
    public WebToolbarBinding(Object _bindingComponent, View _root, Toolbar toolbar,
                                WebView webView) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setTitle(String title);
    public abstract void setItem(TakeoutViewModel item);
}
