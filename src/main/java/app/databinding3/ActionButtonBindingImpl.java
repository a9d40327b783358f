/*
 * Concrete binding for the action-button layout. It maps the layout's views, passes the
 * MaterialButton to the base class and tags the root view with itself. With no variables, its
 * dirty-flag cycle only marks a rebind as pending and then clears it, and executeBindings writes
 * nothing to the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class ActionButtonBindingImpl extends ActionButtonBinding {

    /**
     * Sends R.id.all to slot 1 of the mapped views array, which is where the constructor reads the
     * MaterialButton; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.all, 1);
    }

    /**
     * A nonzero value means a rebind is pending; the -1 set in the constructor is replaced with 1
     * by invalidateAll.
     */
    public long dirtyFlags;

    public ActionButtonBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 2 is the size of the views array: the root plus the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                2,
                null,
                viewIdMap
        ));
    }

    // Receives the views mapped from the layout root.
    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (MaterialButton) views[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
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
        synchronized (this) {
            // Only clears the pending flag; there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
