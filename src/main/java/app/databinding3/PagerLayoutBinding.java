/*
 * Binds the pager layout, which has no variables. The constructor locates the title and the
 * ViewPager2 by id, hands the pager to the base class and tags the root. executeBindings only
 * clears the bit that invalidateAll sets.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.syvarel.app.gusto.R;

public final class PagerLayoutBinding extends ViewPagerBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Only bit 0x1 is used, and the constructor's invalidateAll overwrites this start value.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 and 2 of the 3-slot array come from these ids. Slot 2 becomes the base's pager,
        // and the title view is never bound.
        PagerLayoutBinding.VIEW_INDICES.put(R.id.title, 1);
        PagerLayoutBinding.VIEW_INDICES.put(jp.co.syvarel.app.gusto.R.id.list, 2);
    }

    public PagerLayoutBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private PagerLayoutBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (ViewPager2) views[2]);
        final TextView title = (TextView) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending bit.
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
        // No observables are registered, so none can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
