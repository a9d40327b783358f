/*
 * Holds typed references to the fragment_orderly layout's three image buttons, toolbar and root
 * ConstraintLayout, plus a settable OrderlyViewModel reference. The constructor sets the view
 * fields once. bind casts whatever ViewDataBinding.bind produces for that layout to this type.
 * ButtonBarBindingImpl supplies the concrete constructor and the rebind bookkeeping.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    @NonNull
    public final ImageButton deliveryButton;
    @NonNull
    public final ImageButton ecSiteButton;
    @NonNull
    public final ImageButton takeoutButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout container;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Passes 0 to the superclass as the count of observed local fields, so no field change is
     * routed here; the impl's onFieldChange returns false to match.
     */
    public ButtonBarBinding(Object _bindingComponent, View root, @NonNull ImageButton deliveryButton,
                               @NonNull ImageButton ecSiteButton, @NonNull ImageButton takeoutButton,
                               @NonNull Toolbar toolbar, @NonNull ConstraintLayout container) {
        super(_bindingComponent, root, 0);
        this.deliveryButton = deliveryButton;
        this.ecSiteButton = ecSiteButton;
        this.takeoutButton = takeoutButton;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * ButtonBarBindingImpl implements this with an empty body.
     */
    public abstract void bindHandlers();

    /** The online-order view model OrderlyFragment hands over; no view reads it. */
    protected app.orderly.OrderlyViewModel mOrderlyViewModel;

    public app.orderly.OrderlyViewModel getOrderlyViewModel() {
        return mOrderlyViewModel;
    }

    public void setOrderlyViewModel(app.orderly.OrderlyViewModel orderlyViewModel) {
        this.mOrderlyViewModel = orderlyViewModel;
    }

    /**
     * The cast fails with ClassCastException if the binding produced for R.layout.fragment_orderly
     * is not a ButtonBarBinding.
     */
    public static ButtonBarBinding bind(View view) {
        return (ButtonBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_orderly);
    }
}
