/*
 * Binds the brand-list heading. setSelected stores the flag, marks it dirty and requests a rebind,
 * and executeBindings turns it into the secondary text's visibility. The two dirty bits are shared
 * with the setter under the binding's lock. The constructor's invalidateAll makes the first pass
 * apply whatever flag is set at that time.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of item_brand_title, the heading row of the brand list: the hint under the heading
 * shows only while brands can be selected.
 */
public final class ItemBrandTitleBinding extends ToggleItemBinding {

    /**
     * With no id table, mapBindings finds the root and both texts through the binding tags the
     * layout gives them, and the constructor then clears those tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /** 0x1 selected changed, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ItemBrandTitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemBrandTitleBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on the root under the data-binding id, so the root view can be
        // mapped back to this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id; selected is set only through setSelected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the selected bit and the full-rebind bit, so either one reapplies
        // visibility. When selected is true the text is VISIBLE; when it is false the text is
        // GONE, which also removes its space from the row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.secondaryText.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
