package smilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.syvarel.app.gusto.R;

/**
 * The smile-point history screen: toolbar, a progress bar while the first page loads, the error panel
 * and the history list.
 * No variables: the views are found by id and filled by the history adapter, so nothing is
 * recomputed here.
 */
public final class ActivitySmilePointHistoryBinding extends ViewDataBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.progressBar, 2);
        VIEW_IDS.put(R.id.rvHistory, 3);
        VIEW_IDS.put(R.id.error, 4);
        VIEW_IDS.put(R.id.container, 5);
    }

    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final RecyclerView rvHistory;
    /** The error panel, shown in place of the list when loading fails. */
    public final HistoryErrorView error;
    /** An empty block above the list, collapsed and cleared when the history reloads. */
    public final FrameLayout container;

    public long dirtyFlags = -1L;

    public ActivitySmilePointHistoryBinding(View root, DataBindingComponent bindingComponent) {
        // 6 views: the root at 0 and the named views after it. No includes, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ActivitySmilePointHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) objects[1];
        this.progressBar = (ProgressBar) objects[2];
        this.rvHistory = (RecyclerView) objects[3];
        this.error = new HistoryErrorView((View) objects[4]);
        this.container = (FrameLayout) objects[5];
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
