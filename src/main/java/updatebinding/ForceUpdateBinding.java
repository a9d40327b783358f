/*
 * Binds a layout whose only bound part is the included custom dialog layout. The constructor maps
 * the root and the include's binding. Each invalidate, pending check and bind step handles this
 * binding's own flag first, then passes on to the included binding.
 */
package updatebinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.CustomDialogBinding;
import jp.co.syvarel.app.gusto.R;

/**
 * Binding of activity_force_update: the screen is the custom dialog layout, included full screen.
 */
public final class ForceUpdateBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots: the root at 0, and at 1 the binding of fragment_custom_dialog, included
        // inside view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"fragment_custom_dialog"}, new int[]{1},
                new int[]{R.layout.fragment_custom_dialog});
    }

    @NonNull
    public final CustomDialogBinding customDialog;

    private long mDirtyFlags = -1L;

    public ForceUpdateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, because the included binding is the only view kept apart from the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ForceUpdateBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.customDialog = (CustomDialogBinding) bindings[1];
        // Registers the include as a child, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.customDialog);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        customDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first; if it is clear, the include decides, so a change in
            // the dialog alone still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return customDialog.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(customDialog);
    }
}
