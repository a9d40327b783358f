/*
 * Holds typed references to the fragment_orderly_ecsite layout's back button, lower base view,
 * spacer and WebView, set once by the constructor. bind casts the binding ViewDataBinding.bind
 * produces for that layout to this type. ButtonSpaceBindingImpl fills in the constructor arguments
 * and the rebind bookkeeping.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonSpaceBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final ConstraintLayout lowerBaseView;
    @NonNull
    public final Space spacer;
    @NonNull
    public final WebView webView;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Passes 0 as the observed-field count, matching the impl's onFieldChange, which always
     * returns false.
     */
    public ButtonSpaceBinding(Object _bindingComponent, View root, MaterialButton backButton,
                                 ConstraintLayout lowerBaseView, Space spacer, WebView webView) {
        super(_bindingComponent, root, 0);
        this.backButton = backButton;
        this.lowerBaseView = lowerBaseView;
        this.spacer = spacer;
        this.webView = webView;
    }

    /** The lower bar's back button, under the name the EC screen reads. */
    public MaterialButton getLowerBackButton() {
        return backButton;
    }

    public static ButtonSpaceBinding bind(View view) {
        // The cast fails with ClassCastException if the binding made for
        // R.layout.fragment_orderly_ecsite is not a ButtonSpaceBinding.
        return (ButtonSpaceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_orderly_ecsite);
    }
}
