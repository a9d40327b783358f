/*
 * Binds an icon layout that has no variables or bound values. The constructor locates the icon by
 * id, clears the root's tag and registers itself on the root. executeBindings only clears the
 * single bit that invalidateAll sets.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

public final class IconBinding2 extends EmptyBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * Only bit 0x1 is used, and the constructor's invalidateAll overwrites this start value.
     */
    public long dirtyFlags = -1L;

    static {
        // The icon is found by id in slot 1 of the 2-slot array; slot 0 is the root.
        IconBinding2.VIEW_INDICES.put(R.id.icon, 1);
    }

    public IconBinding2(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private IconBinding2(View view, DataBindingComponent component, Object[] views) {
        super(component, view);
        final ImageView icon = (ImageView) views[1];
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
