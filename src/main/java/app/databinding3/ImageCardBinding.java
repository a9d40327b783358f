/*
 * Puts one click action on a card's image. setAction stores the listener, sets a dirty bit and
 * requests a rebind, and executeBindings attaches the listener when that bit or the
 * full-invalidate bit is set. Both views come from binding tags, so no id lookup table is passed
 * to mapBindings.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;


public final class ImageCardBinding extends ImageButtonBaseBinding {
    /**
     * 0x1 marks a new action and 0x2 a full invalidate. The constructor's invalidateAll overwrites
     * this start value.
     */
    public long dirtyFlags = -1L;

    public ImageCardBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    // Receives the views mapped from the layout.
    private ImageCardBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (ImageView) views[1]);
        ((CardView) views[0]).setTag(null);
        this.imageButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setAction(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 39 is the id that setVariable routes to setAction.
        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers both bits, so the first pass after construction attaches whatever
        // clickListener holds, which is null if setAction was never called.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewClickExtensionsKt.setClickListener(this.imageButton, clickListener);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) {
            setAction((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
