package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.stetho.R;

/**
 * Layout with a title and a ViewPager2 but no bound variables. The pager is views[2], and the
 * title at index 1 is not bound.
 */
public final class PagerLayoutBinding extends ViewPagerBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        PagerLayoutBinding.VIEW_INDICES.put(R.id.title, 1);
        PagerLayoutBinding.VIEW_INDICES.put(jp.co.syvarel.app.gusto.R.id.list, 2);
    }

    public PagerLayoutBinding(View view, c_2 component) {
        this(view, component, ViewDataBinding.w0(component, view, 3, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private PagerLayoutBinding(View view, c_2 component, Object[] views) {
        super(component, view, (ViewPager2) views[2]);
        final TextView title = (TextView) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        this.u0();
    }

    @Override
    public final void n0() {
        // Nothing is bound, so a pass only clears the rebind bit set by u0.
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
