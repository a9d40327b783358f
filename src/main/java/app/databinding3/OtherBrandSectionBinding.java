/*
 * Binding for a section layout with a title TextView and an OtherBrandView list under a
 * ConstraintLayout root. The list view goes to SingleViewBinding, and with no variables or
 * expressions each pass only resets the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

import jp.co.syvarel.coupon.ui.top.OtherBrandView;

public final class OtherBrandSectionBinding extends SingleViewBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots by id: title at 1, list at 2; with the root at 0, the array mapBindings fills has
        // three slots.
        viewIds.put(R.id.title, 1);
        viewIds.put(jp.co.syvarel.app.gusto.R.id.list, 2);
    }
    public long dirtyFlags = -1L;

    public OtherBrandSectionBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private OtherBrandSectionBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        // The OtherBrandView cast throws if the list id resolves to another view type.
        super(bindingComponent, view, (OtherBrandView) topLevelBinding[2]);
        final  TextView  title = (TextView)topLevelBinding [1];

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        // Marking the root with this binding lets the framework look it up from the view later.
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the flag.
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
