/*
 * Abstract binding for the account screen layout: menu and support containers, a toolbar, a
 * version label and a WebView, all passed to the constructor. inflate creates the layout and its
 * concrete binding together and can attach them to the given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SupportLayoutBinding extends ViewDataBinding {
    public static final int NONE;
    public final LinearLayout menuContents;
    public final LinearLayout supportContents;
    public final Toolbar toolbar;
    public final TextView versionText;
    public final WebView webView;

    static {
        NONE = 0;
    }

    public SupportLayoutBinding(Object obj, View view, LinearLayout menuContents, LinearLayout supportContents, Toolbar toolbar, TextView versionText, WebView webView) {
        // Zero observed-field slots: nothing here updates from data, so callers fill the views
        // directly.
        super(obj, view, 0);
        this.menuContents = menuContents;
        this.supportContents = supportContents;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.webView = webView;
    }

    public static SupportLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
