package smilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.Chip;
import jp.co.syvarel.app.gusto.R;

/**
 * One transaction: date, type chip, reason, points and what happened to them.
 * No variables: the views are found by id and filled by the history adapter, so nothing is
 * recomputed here.
 */
public final class LayoutHistoryTransactionBinding2 extends ViewDataBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvDate, 1);
        VIEW_IDS.put(R.id.chip, 2);
        VIEW_IDS.put(R.id.tvReason, 3);
        VIEW_IDS.put(R.id.tvPoint, 4);
        VIEW_IDS.put(R.id.tvPointDescription, 5);
    }

    public final TextView tvDate;
    public final Chip chip;
    public final TextView tvReason;
    public final TextView tvPoint;
    public final TextView tvPointDescription;

    public long dirtyFlags = -1L;

    public LayoutHistoryTransactionBinding2(View root, DataBindingComponent bindingComponent) {
        // 6 views: the root at 0 and the named views after it. No includes, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private LayoutHistoryTransactionBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        this.tvDate = (TextView) objects[1];
        this.chip = (Chip) objects[2];
        this.tvReason = (TextView) objects[3];
        this.tvPoint = (TextView) objects[4];
        this.tvPointDescription = (TextView) objects[5];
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
