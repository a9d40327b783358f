/*
 * Binding for a ConstraintLayout that holds an ImageView; EmptyBinding receives only the component
 * and root, the icon is read only into a local, and bind passes just reset one dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

public final class IconBinding extends EmptyBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slot 1 is for the icon's id; the array has two slots, with the root at 0.
        viewIds.put(R.id.icon, 1);
    }
    public long dirtyFlags = -1L;

    public IconBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private IconBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view);
        final  ImageView  icon = (ImageView)topLevelBinding [1];

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        // Clears the root's mapping tag, then tags the root with this binding so it can be looked
        // up from the view.
        rootLayout.setTag(null);
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass simply marks the binding clean.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flag instead of ORing it, then asks for a pass that will clear it
            // again.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
