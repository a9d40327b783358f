package smilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.syvarel.app.gusto.R;

/**
 * The top row: total points and the help icon.
 * No variables: the views are found by id and filled by the history adapter, so nothing is
 * recomputed here.
 */
public final class LayoutHeaderHistoryBinding2 extends ViewDataBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvHeader, 1);
        VIEW_IDS.put(R.id.imvHelp, 2);
    }

    public final TextView tvHeader;
    public final ImageView imvHelp;

    public long dirtyFlags = -1L;

    public LayoutHeaderHistoryBinding2(View root, DataBindingComponent bindingComponent) {
        // 3 views: the root at 0 and the named views after it. No includes, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private LayoutHeaderHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        this.tvHeader = (TextView) objects[1];
        this.imvHelp = (ImageView) objects[2];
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
