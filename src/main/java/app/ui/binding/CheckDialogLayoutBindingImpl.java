/*
 * Concrete binding for the confirmation dialog. The constructor maps every view that has an id
 * into an array in one pass and hands four of them to the superclass. It then registers itself on
 * the root. The layout has no variables or observed fields, so executeBindings only clears the
 * dirty flag, and setVariable and onFieldChange decline everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class CheckDialogLayoutBindingImpl extends CheckDialogLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which
     * has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.divider, 2);
        sparseIntArray.put(R.id.imageViewPhone, 3);
        sparseIntArray.put(R.id.textViewConfirmMessage, 4);
        sparseIntArray.put(R.id.btnAccept, 5);
        sparseIntArray.put(R.id.btnClose, 6);
        sparseIntArray.put(R.id.containerBox, 7);
        sparseIntArray.put(R.id.checkboxClose, 8);
        sparseIntArray.put(R.id.textViewCheckboxClose, 9);
    }

    public CheckDialogLayoutBindingImpl(View view, DataBindingComponent component) {
        // Ten slots: the root at index 0 plus the nine views numbered 1 to 9 above.
        this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout in a single pass.
    private CheckDialogLayoutBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialButton) bindings[5], (MaterialButton) bindings[6], (CheckBox) bindings[8], (Toolbar) bindings[1]);
        ConstraintLayout containerBox = (ConstraintLayout) bindings[7];
        View divider = (View) bindings[2];
        ImageView imageViewPhone = (ImageView) bindings[3];
        TextView textViewCheckboxClose = (TextView) bindings[9];
        TextView textViewConfirmMessage = (TextView) bindings[4];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding return it
        // from the root view later.
        view.setTag(R.id.dataBinding, this);
        // invalidateAll sets the single bit 1 and schedules a pass. Until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No slots are registered, so no change notice is ever accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
