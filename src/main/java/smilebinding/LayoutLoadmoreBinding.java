package smilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding3.ViewOnlyBinding;
import jp.co.syvarel.app.gusto.R;

/**
 * The load-more spinner row.
 * No variables: the views are found by id and filled by the history adapter, so nothing is
 * recomputed here.
 */
public final class LayoutLoadmoreBinding extends ViewOnlyBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.rootView, 1);
    }

    public long dirtyFlags = -1L;

    public LayoutLoadmoreBinding(View root, DataBindingComponent bindingComponent) {
        // 2 views: the root at 0 and the named views after it. No includes, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private LayoutLoadmoreBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (View) objects[1]);
        ((LinearLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to rebind, so this only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object target, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
