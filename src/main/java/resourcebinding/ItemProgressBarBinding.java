package resourcebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

import progress.ProgressBarBinding;

/**
 * Binding of item_progress_bar (slot 0 the root, slot 1 the bar), built by the resource module's
 * mapper for every include of that layout.
 */
public final class ItemProgressBarBinding extends ProgressBarBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressView, 1);
    }

    public long mDirtyFlags = -1L;

    public ItemProgressBarBinding(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemProgressBarBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (ProgressBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout's only variable is set through setLoading
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loading = mLoading;
        // A null loading leaves the bar as the layout shows it; the including binding then
        // controls the whole include through its root.
        if ((dirtyFlags & 0x3L) != 0L && loading != null) {
            progressView.setVisibility(safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
