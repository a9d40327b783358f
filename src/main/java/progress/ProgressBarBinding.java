package progress;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the item_progress_bar layout, included by the list and web screens. The
 * including binding shows or hides its root; loading, when set, shows or hides the bar itself.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
    public final ProgressBar progressView;

    public Boolean mLoading;

    public ProgressBarBinding(Object component, View root, ProgressBar progressView) {
        super(component, root, 0);
        this.progressView = progressView;
    }

    public abstract void setLoading(Boolean loading);
}
