/*
 * Binds the account completion layout, which has no variables or observed values. It only finds
 * the floating action button and keeps the minimal dirty-flag bookkeeping that ViewDataBinding
 * expects.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.syvarel.app.gusto.R;

public final class FabBinding extends AbstractFabBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Ten slots in all: the root at 0 and nine id-matched views at 1 to 9. Only the view with
        // id button, in slot 9, is kept, as the fab.
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.cardView, 2);
        sViewIds.put(R.id.checkIcon, 3);
        sViewIds.put(R.id.textLayout, 4);
        sViewIds.put(R.id.complete, 5);
        sViewIds.put(R.id.canChangeSpace, 6);
        sViewIds.put(R.id.canChange, 7);
        sViewIds.put(R.id.canChangeImage, 8);
        sViewIds.put(R.id.button, 9);
    }

    public FabBinding(View root, DataBindingComponent bindingComponent) {
        // No include table is passed, since this layout has no included bindings.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    // Takes the views mapped once by the public constructor.
    private FabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are reserved, so there is never a change to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending bit.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to report work as pending until the next pass clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
