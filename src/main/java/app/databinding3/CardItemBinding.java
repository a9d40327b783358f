package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import app.home.smilepoint.ClickHandler;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;

/**
 * Binds two click handlers. Bit 1 is the first handler, bit 2 the second, and bit 4 forces both to
 * be applied again.
 */
public final class CardItemBinding extends ItemErrorBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Puts the view with id rPointBorder at slot 3 of the four-slot bindings array.
        viewsWithIds.put(R.id.rPointBorder, 3);
    }

    public CardItemBinding(View view, c_2 bindingComponent) {
        Object[] bindings = ViewDataBinding.w0(bindingComponent, view, 4, null, CardItemBinding.viewsWithIds);
        super(view, ((ImageView)bindings[2]), ((ImageView)bindings[1]), bindingComponent);
        // u0 at the end of the constructor replaces this with 4 before the constructor returns.
        this.dirtyFlags = -1L;
        ((CardView)bindings[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.u0();
    }

    @Override  // app.databinding3.ItemErrorBinding
    public final void setFirstClickListener(@Nullable ClickHandler clickHandler) {
        this.firstClickListener = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.d0(40);
        this.z0();
    }

    @Override  // app.databinding3.ItemErrorBinding
    public final void setSecondClickListener(@Nullable ClickHandler clickHandler) {
        this.secondClickListener = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.d0(0x29);
        this.z0();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean x0(Object object, int fieldId, int localFieldId) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void n0() {
        long dirty;
        synchronized(this) {
            // Snapshot and clear under the lock the setters use, so a handler set after the clear
            // is applied on the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener firstListener = this.firstClickListener;
        View.OnClickListener secondListener = this.secondClickListener;
        long firstDirty = 5L & dirty;
        // 6 is bits 2|4 and 5 is bits 1|4, so each handler is applied when its setter ran or on a
        // full rebind.
        if((dirty & 6L) != 0L) {
            ViewClickExtensionsKt.setClickListener(secondListener, this.firstImage);
        }
        if(firstDirty != 0L) {
            ViewClickExtensionsKt.setClickListener(firstListener, this.secondImage);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean s0() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void u0() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.z0();
    }
}
