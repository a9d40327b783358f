/*
 * Builds the binding for a dialog layout that has no data variables. It maps eight views, keeps
 * only the close button as a field, and its rebind pass has nothing to write. The dirty flags only
 * record whether the initial pass is still pending.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class CloseableDialogBindingImpl extends CloseableDialogBinding {

    /**
     * Maps the layout's view ids to slots in the array that mapBindings fills; the close button
     * lands in slot 7, and slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 1);
        sViewsWithIds.put(R.id.banner_area, 2);
        sViewsWithIds.put(R.id.banner_rs, 3);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.title, 4);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.scrollView, 5);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.message, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
    }

    public CloseableDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CloseableDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (com.google.android.material.button.MaterialButton) bindings[7]
);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x1, so hasPendingBindings reports true until
        // the first executeBindings clears the flags.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass, since no view value depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
