package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import jp.co.syvarel.app.gusto.R;

/**
 * Binds no variables. Its single dirty bit only marks that a pass is pending.
 */
public final class SimpleLayoutBinding extends SimpleItemBindingBase {
    public long dirtyFlags;
    
    public SimpleLayoutBinding(View view, c_2 bindingComponent) {
        Object[] l = ViewDataBinding.w0(bindingComponent, view, 1, null, null);
        super(bindingComponent, view);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)l[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.u0();
    }
    
    @Override
    public final boolean x0(final Object o, final int n, final int n2) {
        return false;
    }
    
    @Override
    public final void n0() {
        // Nothing to apply, so a pass just consumes the pending bit.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean s0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void u0() {
        synchronized (this) {
            // Bit 1 is the only flag. Setting it makes s0 report a pending pass.
            this.dirtyFlags = 1L;
        }
        this.z0();
    }
}
