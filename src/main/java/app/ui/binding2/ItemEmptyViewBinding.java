/*
 * Binds the empty-list row: setIcon and setLabel store a value, set a dirty bit and ask for a
 * rebind, and executeBindings later copies only the flagged values into the icon and text views.
 * The dirty bits are the one state shared between the setters and the binding pass, and they are
 * read and changed only under the object's lock. The constructor calls invalidateAll, so the first
 * pass pushes both values even if no setter has run.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of item_empty_view (slot 0 the root, 1 the icon, 2 the text), the "nothing here" row of
 * the lists, built by the core module's mapper.
 */
public final class ItemEmptyViewBinding extends DrawableTextBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the bindings array, so mapBindings places the
        // icon at index 1 and the text at index 2, with the root at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    /** 0x1 icon, 0x2 label, 0x4 full rebind. */
    public long mDirtyFlags = -1L;

    public ItemEmptyViewBinding(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemEmptyViewBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], component);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.iconDrawable = drawable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so this binding takes its values only through setIcon and
     * setLabel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the variables are set through setIcon and setLabel
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x5 is the icon bit plus the full-rebind bit; for example, flags of 0x2 after only a
        // label change give 0x2 & 0x5 = 0, so the icon view is left untouched.
        if ((dirtyFlags & 0x5L) != 0L) {
            icon.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            text.setText(label);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
