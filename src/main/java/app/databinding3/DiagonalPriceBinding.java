/*
 * Abstract binding for a price shown as a text view beside a CustomDiagonalView, with primary and
 * secondary text and color fields that subclasses set and apply.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.coupon.ui.utils.CustomDiagonalView;

public abstract class DiagonalPriceBinding extends ViewDataBinding {
    @NonNull
    public final CustomDiagonalView diagonalView;
    @Nullable
    public CharSequence primaryText;
    @NonNull
    public final TextView primaryView;
    public int primaryColor;
    public CharSequence secondaryText;
    public int secondaryColor;

    public DiagonalPriceBinding(Object bindingComponent, View root, TextView textView, CustomDiagonalView customDiagonalView) {
        // 0 tells ViewDataBinding there are no observable fields to track, so no field-change
        // callbacks occur.
        super(bindingComponent, root, 0);
        this.primaryView = textView;
        this.diagonalView = customDiagonalView;
    }

    public abstract void setPrimaryText(CharSequence text);

    public abstract void setPrimaryColor(int color);

    public abstract void setSecondaryText(CharSequence text);

    public abstract void setSecondaryColor(int color);
}
