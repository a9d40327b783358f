/*
 * Shows a modal message by writing its title, button text, body and image URL into four views and
 * hiding each view whose value is null. setModalMessage stores the parameters, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2 for a full refresh. executeBindings takes and
 * clears the flags under the lock. When either bit is set it derives every text and visibility,
 * then applies them in one batch. After construction, every read and write of the flags happens
 * under this object's lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ModalMessagingDialogFragment;

public final class ModalMessagingDialogBindingImpl extends ModalMessagingDialogBinding {

    /**
     * Ids looked up by mapBindings: the card goes to slot 5, and the view with the buttonClose id
     * fills slot 7, which becomes the icon field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.bottommSpace, 6);
        sViewsWithIds.put(R.id.buttonClose, 7);
    }

    public ModalMessagingDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root layout, 1 to 4 are the tagged body, image, title and action
        // button, and 5 to 7 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ModalMessagingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (android.widget.ImageView) bindings[7]
              , (androidx.cardview.widget.CardView) bindings[5]
              , (android.widget.TextView) bindings[3]
              , (com.google.android.material.button.MaterialButton) bindings[4]
              , (android.widget.TextView) bindings[1]
              , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags are cleared on the views found by binding tag; the views found by id are left as
        // they are.
        this.title.setTag(null);
        this.actionButton.setTag(null);
        this.body.setTag(null);
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x2, so the first pass runs before any
        // message is set, writing null text and hiding the four bound views.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setModalMessage(ModalMessagingDialogFragment.ModalMessagingParam ModalMessage) {
        this.mModalMessage = ModalMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 45, the same id setVariable accepts; the rebind itself is
        // only scheduled.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a setter call during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String modalMessageImageUrl = null;
        int modalMessageTextButtonEmptyAndroidVisibility = 0;
        java.lang.String modalMessageMessage = null;
        ModalMessagingDialogFragment.ModalMessagingParam modalMessage = mModalMessage;
        int modalMessageTitleEmptyAndroidVisibility = 0;
        int modalMessageMessageEmptyAndroidVisibility = 0;
        int modalMessageImageUrlEmptyAndroidVisibility = 0;
        boolean modalMessageTextButtonEmpty = false;
        java.lang.String modalMessageTextButton = null;
        java.lang.String modalMessageTitle = null;
        boolean modalMessageTitleEmpty = false;
        boolean modalMessageImageUrlEmpty = false;
        boolean modalMessageMessageEmpty = false;

        // Bit 0x1 (new message) and bit 0x2 (full refresh) both recompute everything; with a null
        // message all four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (modalMessage != null) {
                    // read modalMessage.title
                    modalMessageTitle = modalMessage.getTitle();
                    // read modalMessage.textButton
                    modalMessageTextButton = modalMessage.getTextButton();
                    // read modalMessage.message
                    modalMessageMessage = modalMessage.getMessage();
                    // read modalMessage.message != null
                    modalMessageMessageEmpty = (modalMessageMessage) != (null);
                    // read modalMessage.imageUrl
                    modalMessageImageUrl = modalMessage.getImageUrl();
                    // read modalMessage.title != null
                    modalMessageTitleEmpty = (modalMessageTitle) != (null);
                    // read (modalMessage.imageUrl != null)
                    modalMessageImageUrlEmpty = (modalMessageImageUrl) != (null);
                }
            // The flags whose names end in Empty are true when the value is present. Each branch
            // sets an extra bit in the local copy only, since the stored field is already cleared.
            if((dirtyFlags & 0x3L) != 0) {
                if(modalMessageTitleEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modalMessageMessageEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modalMessageImageUrlEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

                // read !(modalMessage.textButton != null)
                modalMessageTextButtonEmpty = !((modalMessageTextButton) != (null));

            // The button flag, unlike the others, is negated and computed outside the null check:
            // a null message or a null textButton both make it true, which maps to GONE below.
            if((dirtyFlags & 0x3L) != 0) {
                if(modalMessageTextButtonEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read (modalMessage.message != null) ? View.VISIBLE : View.GONE
                modalMessageMessageEmptyAndroidVisibility = (modalMessageMessageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (modalMessage.title != null) ? View.VISIBLE : View.GONE
                modalMessageTitleEmptyAndroidVisibility = (modalMessageTitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (modalMessage.imageUrl != null) ? View.VISIBLE : View.GONE
                modalMessageImageUrlEmptyAndroidVisibility = (modalMessageImageUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (modalMessage.textButton != null) ? View.VISIBLE : View.GONE
                modalMessageTextButtonEmptyAndroidVisibility = (modalMessageTextButtonEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: title "Hi", message null, imageUrl set and textButton null give a visible
            // title showing "Hi", a body set to GONE with null text, the URL passed to loadImage
            // with the image visible, and the action button GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modalMessageTitle);
            this.title.setVisibility(modalMessageTitleEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, modalMessageTextButton);
            this.actionButton.setVisibility(modalMessageTextButtonEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, modalMessageMessage);
            this.body.setVisibility(modalMessageMessageEmptyAndroidVisibility);
            DraweeViewKt.loadImage(this.image, modalMessageImageUrl);
            this.image.setVisibility(modalMessageImageUrlEmptyAndroidVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a check, so a value of another type throws ClassCastException; any other
        // id returns false, meaning the variable is not handled.
        if (45 == variableId) {
            setModalMessage((ModalMessagingDialogFragment.ModalMessagingParam) variable);
        } else {
            return false;
        }
        return true;
    }
}
