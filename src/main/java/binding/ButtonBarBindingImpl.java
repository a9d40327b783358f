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
        // Each value is a slot the constructor casts; slot 0 is the container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.toolbar, 1);
        sViewsWithIds.put(R.ResourceIds.linearLayout, 2);
        sViewsWithIds.put(R.ResourceIds.buttonDelivery, 3);
        sViewsWithIds.put(R.ResourceIds.buttonTakeout, 4);
        sViewsWithIds.put(R.ResourceIds.buttonECsite, 5);
    }

    public long dirtyFlags = -1;

    public ButtonBarBindingImpl(@NonNull View root, @Nullable androidx.databinding.c_2 bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.w0(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ButtonBarBindingImpl(View root, @Nullable androidx.databinding.c_2 bindingComponent,
                                 Object[] views) {
        // The argument order differs from the slot order: delivery 3, ecSite 5, takeout 4.
        super(bindingComponent, root, (ImageButton) views[3], (ImageButton) views[5],
                (ImageButton) views[4], (Toolbar) views[1], (ConstraintLayout) views[0]);

        final LinearLayout linearLayout = (LinearLayout) views[2];

        container.setTag(null);
        root.setTag(R.ResourceIds.dataBinding, this);
        u0();
    }

    @Override
    public final void n0() {
        // There are no bound variables, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            // 0x2 makes s0 report pending until the next n0.
            dirtyFlags = 0x2L;
        }
        z0();
    }

    @Override
    public final boolean x0(Object observedChangedField, int fieldId, int handler) {
        // No fields are observed, so every change notice is ignored.
        return false;
    }

    @Override
    public final void bindHandlers() {}
}
