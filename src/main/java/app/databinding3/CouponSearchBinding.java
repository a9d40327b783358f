/*
 * Binds a layout that has no variables and no bound values. It only locates its views, hands the
 * search button to the base class and tags the root with itself. invalidateAll sets one bit and
 * executeBindings just clears it, so hasPendingBindings turns false after the first pass without
 * anything being written to a view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class CouponSearchBinding extends ButtonBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Only bit 0x1 is used, set by invalidateAll, and the constructor overwrites this start value.
     */
    public long dirtyFlags = -1L;

    static {
        // Every view except the root is found by id, in slots 1 to 6 of the 7-slot array. Slot 6
        // becomes the base class's searchButton.
        CouponSearchBinding.VIEW_INDICES.put(R.id.couponImage, 1);
        CouponSearchBinding.VIEW_INDICES.put(R.id.thereIsNoCouponSpace, 2);
        CouponSearchBinding.VIEW_INDICES.put(R.id.thereIsNoCoupon, 3);
        CouponSearchBinding.VIEW_INDICES.put(R.id.explanationOfCouponBasketSpace, 4);
        CouponSearchBinding.VIEW_INDICES.put(R.id.explanationOfCouponBasket, 5);
        CouponSearchBinding.VIEW_INDICES.put(R.id.searchCouponButton, 6);
    }

    public CouponSearchBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private CouponSearchBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (MaterialButton) views[6]);
        final ImageView couponImage = (ImageView) views[1];
        final TextView explanation = (TextView) views[5];
        final Space explanationSpace = (Space) views[4];
        final TextView noCoupon = (TextView) views[3];
        final Space noCouponSpace = (Space) views[2];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only resets the pending bits.
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so none can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
