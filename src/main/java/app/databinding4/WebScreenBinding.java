/*
 * Abstract binding for a screen with a material button, a toolbar and a web view. Its one input is
 * a PointCardStateViewModel, set through the abstract setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.webview.CommonWebView;
import app.pointcard.PointCardStateViewModel;

public abstract class WebScreenBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final Toolbar toolbar;
    public final CommonWebView webView;

    public PointCardStateViewModel viewModel;

    public WebScreenBinding(Object component, View view, MaterialButton button, Toolbar toolbar, CommonWebView webView) {
        // The 1 reserves one observable slot, which the concrete binding uses for the view model's
        // LiveData.
        super(component, view, 1);
        this.button = button;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(PointCardStateViewModel viewModel);
}
