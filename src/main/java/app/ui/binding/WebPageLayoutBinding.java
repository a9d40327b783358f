/*
 * Abstract binding for a web page screen driven by an UnsubscribeViewModel. It holds a
 * CommonWebView, two buttons, an included progress bar and a toolbar. The concrete class decides
 * how the view model's LiveData affects the buttons and the progress bar. getViewModel only reads
 * the stored field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import account.ui.UnsubscribeViewModel;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;

public abstract class WebPageLayoutBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ProgressBarBinding progressBar;
    public final Toolbar toolbar;
    public final CommonWebView webView;

    public UnsubscribeViewModel mViewModel;

    public WebPageLayoutBinding(Object obj, View view, MaterialButton primaryButton, MaterialButton secondaryButton, ProgressBarBinding progressBar, Toolbar toolbar, CommonWebView webView) {
        // Three observed-field slots, 0 to 2, matching the cases that onFieldChange handles in the
        // concrete class.
        super(obj, view, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(UnsubscribeViewModel unsubscribeViewModel);

    public UnsubscribeViewModel getViewModel() {
        return mViewModel;
    }
}
