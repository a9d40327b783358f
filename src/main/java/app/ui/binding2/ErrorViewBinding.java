package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of item_error_view, the error row included by the list and web screens: a message
 * and a retry button. The including binding shows or hides its root.
 */
public abstract class ErrorViewBinding extends ViewDataBinding {
    public final TextView messageText;
    public final Button retryButton;

    public String mErrorMessage;
    public View.OnClickListener mRetryHandler;

    public ErrorViewBinding(Object component, View root, TextView messageText, Button retryButton) {
        super(component, root, 0);
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    public abstract void setErrorMessage(String errorMessage);

    public abstract void setRetryHandler(View.OnClickListener retryHandler);
}
