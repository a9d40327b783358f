/*
 * Binds a layout with one VideoView and nothing to update. The constructor finds the view, and the
 * dirty-flag methods only mark and clear a single pending bit.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class VideoBinding extends AbstractVideoBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    static {
        // The view with id video_view lands in slot 1, and the root layout takes slot 0.
        VideoBinding.viewIds.put(R.id.video_view, 1);
    }
    
    public VideoBinding(final View root, final DataBindingComponent component) {
        // Two slots and no include table.
        this(root, component, ViewDataBinding.mapBindings(component, root, 2, null, VideoBinding.viewIds));
    }
    
    // Takes the views mapped once by the public constructor.
    private VideoBinding(final View root, final DataBindingComponent component, final Object[] bindings) {
        super(component, root, (VideoView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed slots are reserved, so no change is ever handled.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass; hasPendingBindings then reports false until
            // invalidateAll sets it again.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
