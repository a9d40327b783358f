/*
 * Binds a layout whose only bound value is the coupon_basket_no_coupon_title string. That string
 * is written to titleView whenever a full invalidate is pending, while the image and explanation
 * views are located but never changed. With no layout variables, invalidateAll is the only source
 * of dirty bits.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CouponNoCouponBinding extends TextViewBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Only bit 0x2 is ever set, by invalidateAll, and the constructor overwrites this start value.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 2 and 3 are filled by id lookup. Slot 1 is the bound title and slot 0 the root.
        CouponNoCouponBinding.VIEW_INDICES.put(R.id.couponImage, 2);
        CouponNoCouponBinding.VIEW_INDICES.put(R.id.explanationOfCouponBasket, 3);
    }

    public CouponNoCouponBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private CouponNoCouponBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (TextView) views[1]);
        final ImageView couponImage = (ImageView) views[2];
        final TextView explanation = (TextView) views[3];
        ((ConstraintLayout) views[0]).setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void refreshState() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The title is fixed text, so it is rewritten only after invalidateAll. For example, the
        // constructor's invalidateAll sets 0x2, so the first pass writes it.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final TextView titleView = this.titleView;
            TextViewBindingAdapter.setText(titleView, titleView.getResources().getString(R.string.coupon_basket_no_coupon_title));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
