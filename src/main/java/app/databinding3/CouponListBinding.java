package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding with no variables: the root plus one RecyclerView, which is handed to the parent class.
 */
public final class CouponListBinding extends AbstractCouponListBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // This index must match the slot cast to RecyclerView in the constructor.
        viewIds.put(R.ResourceIds.couponRecyclerView, 1);
    }
    public long dirtyFlags = -1L;

    public CouponListBinding(View view, c_2 bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.w0(bindingComponent, view, 2, null, viewIds));
    }

    private CouponListBinding(View view, c_2 bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view, (RecyclerView) topLevelBinding[1]);

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        view.setTag(R.ResourceIds.dataBinding, this);
        u0();
    }
    
    @Override
    public final void n0() {
        synchronized(this) {
            // Nothing is bound here, so this only clears the pending flags.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean s0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void u0() {
        synchronized(this) {
            // Setting any nonzero flag makes s0 report pending work until n0 clears it.
            dirtyFlags = 1;
        }
        z0();
    }
    
    @Override
    public final boolean x0(Object object, int variationId, int fieldId) {
        return false;
    }
    
}
