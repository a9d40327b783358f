/*
 * Data binding for a layout with no bound views or variables. dirtyFlags only records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of fragment_password_reminder, as the login module's mapper creates it: the layout binds
 * no view and no variable.
 */
public final class FragmentPasswordReminderBinding extends ViewDataBinding {
    /**
     * Starts nonzero, so the binding counts as pending before the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public FragmentPasswordReminderBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Maps one root view with no include or id tables; the result is discarded because nothing
        // is bound.
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        // Tags the root so the binding can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
