/*
 * Attaches two click handlers to the two images of a card item, and callers can set them either
 * through the setters or through variable ids 40 and 41. Each setter stores its listener, sets its
 * dirty bit under the object lock and asks for a rebind. executeBindings then reads and clears the
 * bits in one locked step and re-wires only the images whose masks meet them. The constructor ends
 * in invalidateAll, so the first pass wires both images.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;

public final class CardItemBinding extends ImageActionsBaseBinding {
    /**
     * Filled once in the static block; mapBindings uses it to place the view with id rPointBorder
     * in slot 3 of its result array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.rPointBorder, 3);
    }

    public CardItemBinding(View view, DataBindingComponent bindingComponent) {
        // Asks mapBindings for 4 slots: the CardView at 0, the two images at 1 and 2, and the
        // id-mapped view at 3.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, CardItemBinding.viewsWithIds));
    }

    private CardItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, ((ImageView)bindings[2]), ((ImageView)bindings[1]), bindingComponent);
        // -1 marks every bit dirty until invalidateAll, a few lines below, narrows the value to
        // the full-rebind bit 4.
        this.dirtyFlags = -1L;
        ((CardView)bindings[0]).setTag(null);
        // Clears the tags mapBindings used to find these views, then registers this binding on the
        // root under R.id.dataBinding.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // app.databinding3.ImageActionsBaseBinding
    public final void setFirstAction(@Nullable View.OnClickListener clickHandler) {
        this.firstClickListener = clickHandler;
        synchronized(this) {
            // Bit 1 is the first listener's bit; executeBindings takes the same lock, so a change
            // made during a pass is kept for the next one.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(40);
        this.requestRebind();
    }

    @Override  // app.databinding3.ImageActionsBaseBinding
    public final void setSecondAction(@Nullable View.OnClickListener clickHandler) {
        this.secondClickListener = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        // 0x29 is 41, the id setVariable routes to this setter.
        this.notifyPropertyChanged(0x29);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener firstListener = this.firstClickListener;
        View.OnClickListener secondListener = this.secondClickListener;
        // Bit 4 from invalidateAll is in both masks 5 and 6, so a full rebind re-wires both
        // images, while a lone setSecondAction (dirty 2) matches only mask 6.
        long firstDirty = 5L & dirty;
        if((dirty & 6L) != 0L) {
            ViewClickExtensionsKt.setClickListener(this.firstImage, secondListener);
        }
        if(firstDirty != 0L) {
            ViewClickExtensionsKt.setClickListener(this.secondImage, firstListener);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending listener bits are replaced by bit 4, which both
            // masks still cover.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException; an unknown id returns false,
        // telling the caller this layout has no such variable.
        if (40 == variableId) {
            setFirstAction((View.OnClickListener) variable);
        } else if (41 == variableId) {
            setSecondAction((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
