/*
 * Wires two click actions onto the two images of a card. Each setter stores its listener, sets a
 * dirty bit and requests a rebind, and executeBindings attaches only the listeners whose own bit
 * or the full-invalidate bit is set. The constructor passes slot 2 as firstImage and slot 1 as
 * secondImage, and executeBindings pairs them crosswise. As a result the first action lands on the
 * slot-1 image and the second on the slot-2 image.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;


public final class DualImageButtonBinding extends DualImageButtonBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * 0x1 marks the first action, 0x2 the second and 0x4 a full invalidate. The constructor's
     * invalidateAll overwrites this start value.
     */
    public long dirtyFlags = -1L;

    static {
        // The border view is found by id in slot 3 and is never bound.
        DualImageButtonBinding.VIEW_INDICES.put(R.id.dPointBorder, 3);
    }

    public DualImageButtonBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private DualImageButtonBinding(View view, DataBindingComponent component, Object[] views) {
        super(view, (ImageView) views[2], (ImageView) views[1], component);
        final View border = (View) views[3];
        this.firstImage.setTag(null);
        ((CardView) views[0]).setTag(null);
        this.secondImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setFirstAction(final View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 37 and 38 are the ids that setVariable routes to setFirstAction and setSecondAction.
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setSecondAction(final View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener firstClickListener = this.firstClickListener;
        final View.OnClickListener secondClickListener = this.secondClickListener;
        final long n = dirtyFlags & 0x5L;
        // 0x6 is the second-action bit plus the invalidate bit. For example, calling only
        // setSecondAction sets 0x2, so this test passes and the 0x5 test fails, leaving the other
        // image's listener as it was.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            ViewClickExtensionsKt.setClickListener(this.firstImage, secondClickListener);
        }
        if (n != 0L) {
            ViewClickExtensionsKt.setClickListener(this.secondImage, firstClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (37 == variableId) {
            setFirstAction((View.OnClickListener) variable);
        } else if (38 == variableId) {
            setSecondAction((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
