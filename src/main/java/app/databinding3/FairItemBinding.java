/*
 * Binds a Fair to a card layout by loading the fair's image URL into the image view. setFair
 * stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags and reloads the image when either bit is set. There are no
 * observed fields, so onFieldChange ignores every change.
 */
package app.databinding3;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.ui.binding2.DraweeViewKt;
import jp.co.syvarel.core.view.WrapContentDraweeView;
import jp.co.syvarel.model.api.Fair;

public final class FairItemBinding extends FairCardBinding {

    public FairItemBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: the card at 0 and the image at 1, with no includes and no id-only views.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FairItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (WrapContentDraweeView) bindings[1]
                , (CardView) bindings[0]
        );
        this.image.setTag((Object) null);
        this.card.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which by itself satisfies the mask in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Fair fair = this.fair;
        imageUrl = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With no fair the URL stays null, and loadImage is still called with null.
            if (fair != null) imageUrl = fair.getImageUrl();
        }

        if ((dirtyFlags & 3L) != 0L) {
            DraweeViewKt.loadImage(this.image, imageUrl);
        }
    }

    @Override
    public final void setFair(Fair fair) {
        this.fair = fair;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }

        // 22 matches the id that setVariable sends to setFair.
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This start value is overwritten by invalidateAll in the constructor, because field
     * initializers run before the constructor body.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setFair((Fair) variable);
        } else {
            return false;
        }
        return true;
    }
}
