/*
 * Binds a layout whose root holds a BrandIconListView and a title text view, and has no layout
 * variables. Its only job is to set the list's horizontal padding to 20 dp after creation or after
 * a full invalidation. mapBindings fills a three-slot array, finding slot 2 through the title id
 * in sViewsWithIds. The constructor clears the view tags and calls invalidateAll, which sets the
 * one dirty bit and schedules executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

import jp.co.syvarel.core.view.BrandIconListView;

public final class BrandIconListBinding extends SingleViewBinding {

    /**
     * Maps the title view id to slot 2 of the bindings array. Slots 0 and 1 are tagged views that
     * mapBindings finds without this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 2);
    }

    public BrandIconListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BrandIconListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BrandIconListView) bindings[1]
            );
        TextView title = (TextView) bindings[2];
        ((BrandIconListView) this.rootView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flags field starts at -1, with every bit set, so work is reported as pending
            // even before invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, so the padding is reapplied on a full rebind and
        // skipped on any other pass.
        if ((dirtyFlags & 0x1L) != 0) {
            ((BrandIconListView) this.rootView).setHorizontalPaddingDp(20);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
