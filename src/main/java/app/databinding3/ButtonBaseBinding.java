/*
 * Abstract data-binding base that keeps the MaterialButton passed in by a subclass and exposes it
 * through getSearchCouponButton; it declares no layout variables.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final MaterialButton searchButton;

    /** The empty basket's coupon-search button. */
    public MaterialButton getSearchCouponButton() {
        return searchButton;
    }

    public ButtonBaseBinding(final Object o, final View view, final MaterialButton searchButton) {
        super(o, view, 0);
        this.searchButton = searchButton;
    }
}
