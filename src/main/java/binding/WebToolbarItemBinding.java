/*
 * Declares a toolbar-and-WebView binding that also holds an included progress-bar binding and two
 * data slots, title and item; WebToolbarItemBindingImpl maps the views and drives both slots.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.orderly.TakeoutViewModel;

import progress.ProgressBarBinding;

public abstract class WebToolbarItemBinding extends ViewDataBinding {
    public String title;
    public TakeoutViewModel item;
    @NonNull
    public final ProgressBarBinding header;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    public WebToolbarItemBinding(Object _bindingComponent, View _root,
                                    ProgressBarBinding header, Toolbar toolbar, WebView webView) {
        // 2 is the number of observed local fields, which the impl's onFieldChange treats as id 0
        // (a ProgressBarBinding) and id 1 (a LiveData).
        super(_bindingComponent, _root, 2);
        this.header = header;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setTitle(String title);
    public abstract void setItem(TakeoutViewModel item);
}
