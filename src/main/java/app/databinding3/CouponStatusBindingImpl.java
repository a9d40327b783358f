/*
 * Shows one of two string resources in the status TextView, chosen by the Boolean status.
 * setStatus stores the value, marks bit 1 and requests a rebind, and invalidateAll marks bit 2.
 * executeBindings clears the bits and rewrites the text when either bit was set. A null status is
 * treated as false.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import jp.co.syvarel.app.gusto.R;

public final class CouponStatusBindingImpl extends CouponStatusBinding {

    /**
     * Bit 1 means the status changed and bit 2 means a full invalidate; the -1 set at construction
     * covers both until invalidateAll sets 2.
     */
    public long dirtyFlags;
    public CouponStatusBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 2 is the size of the views array: the root at 0 and statusText at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                2,
                null,
                null
        ));
    }

    // Receives the views mapped from the layout root.
    private CouponStatusBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (TextView) views[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        statusText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setStatus(Boolean status) {
        this.status = status;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 31 is also the id that setVariable accepts for the status.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        String string;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean currentStatus = this.status;
        boolean showTurnBack = false;
        // Mask 3 combines the status bit with the invalidate bit.
        if ((flags & 3) != 0) {
            // safeUnbox turns null into false, so a null status and FALSE produce the same text.
            if (safeUnbox(currentStatus)) {
                showTurnBack = true;
            }
        }
        if ((flags & 3) != 0) {
            TextView textView = this.statusText;
            // Kotlin's parameter check throws if statusText is null before the view's Context is
            // used.
            Intrinsics.checkNotNullParameter(textView, "<this>");
            // Example: status TRUE selects R.string.turn_back, while FALSE or null selects
            // R.string.use_at_cash_register.
            if (!showTurnBack) {
                string = textView.getContext().getString(R.string.use_at_cash_register);
            } else {
                string = textView.getContext().getString(R.string.turn_back);
            }
            textView.setText(string);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (31 == variableId) {
            // Casts to Boolean, so a value of another type throws ClassCastException; null passes
            // through and later shows the false text.
            setStatus((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
