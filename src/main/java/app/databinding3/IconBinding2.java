package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.facebook.stetho.R;

/**
 * Layout with a root and an icon and nothing bound. n0 only clears the rebind bit.
 */
public final class IconBinding2 extends EmptyBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The icon at index 1 is mapped only for the constructor cast.
        IconBinding2.VIEW_INDICES.put(R.id.icon, 1);
    }

    public IconBinding2(View view, c_2 component) {
        this(view, component, ViewDataBinding.w0(component, view, 2, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private IconBinding2(View view, c_2 component, Object[] views) {
        super(component, view);
        final ImageView icon = (ImageView) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        this.u0();
    }

    @Override
    public final void n0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            // A single rebind bit keeps s0 true until the next n0 clears it.
            this.dirtyFlags = 1L;
        }
        this.z0();
    }

    @Override
    public final boolean x0(final Object o, final int n, final int n2) {
        return false;
    }
}
