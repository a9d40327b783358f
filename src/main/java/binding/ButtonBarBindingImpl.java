/*
 * Concrete binding for the button bar: mapBindings fills a six-slot view array and the constructor
 * hands the typed views to ButtonBarBinding. With no layout variables or observed fields, the
 * dirty flags only track whether a rebind is pending. invalidateAll sets a flag and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class ButtonBarBindingImpl extends ButtonBarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 5 of the array mapBindings fills, while slot 0 is the root
        // container. The constructor reads the slots by these numbers, so changing one here means
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.buttonDelivery, 3);
        sViewsWithIds.put(R.id.buttonTakeout, 4);
        sViewsWithIds.put(R.id.buttonECsite, 5);
    }

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x2 right
     * away.
     */
    public long dirtyFlags = -1;

    public ButtonBarBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ButtonBarBindingImpl(View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                 Object[] views) {
        super(bindingComponent, root, (ImageButton) views[3], (ImageButton) views[5],
                (ImageButton) views[4], (Toolbar) views[1], (ConstraintLayout) views[0]);

        final LinearLayout linearLayout = (LinearLayout) views[2];

        container.setTag(null);
        // Tagging the root with this binding lets later lookups of the root view's binding return
        // this object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observedChangedField, int handler) {
        return false;
    }

    @Override
    public final void bindHandlers() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
