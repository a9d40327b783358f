/*
 * Shows a CouponCategory as a label inside a frame and swaps two colors by the item's selected
 * state. setItem stores the item, marks bit 0x1 and schedules a rebind. executeBindings reads the
 * label and the selected state and resolves colors from resources against each view. It then sets
 * the frame background, the label text and the text color together.
 */
package app.databinding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.syvarel.app.gusto.R;
import couponlist.CouponCategory;

public final class CouponItemBindingImpl extends CouponItemBinding4 {

    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The root view at slot 0; its background color shows whether the item is selected.
     */
    public final FrameLayout frame;
    public final TextView label;

    public CouponItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the item variable id, which setItem announces again.
        if (21 == variableId) {
            setItem((CouponCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable CouponCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int framePropertyBackgroundItemSelectedR2ColorDarkishPinkR2ColorWhiteTwo = 0;
        java.lang.String itemLabel = null;
        boolean itemSelected = false;
        int labelPropertyTextColorItemSelectedR2ColorWhiteTwoR2ColorDarkishPink = 0;
        CouponCategory item = mItem;

        // Mask 0x3 covers both a new item and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the label null and selected false, so the view shows no text
                // in the unselected colors.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.selected
                    itemSelected = item.getSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.selected ? R.color.whiteTwo : R.color.darkishPink
                labelPropertyTextColorItemSelectedR2ColorWhiteTwoR2ColorDarkishPink = (itemSelected) ? (getColorFromResource(label, R.color.whiteTwo)) : (getColorFromResource(label, R.color.darkishPink));
                // read item.selected ? R.color.darkishPink : R.color.whiteTwo
                framePropertyBackgroundItemSelectedR2ColorDarkishPinkR2ColorWhiteTwo = (itemSelected) ? (getColorFromResource(frame, R.color.darkishPink)) : (getColorFromResource(frame, R.color.whiteTwo));
        }

        // The two colors invert. A selected item gets whiteTwo text on a darkishPink background,
        // and an unselected one gets darkishPink text on whiteTwo.
        if ((dirtyFlags & 0x3L) != 0) {
            // A new ColorDrawable is built on every pass that matches the mask.
            this.frame.setBackground(new ColorDrawable(framePropertyBackgroundItemSelectedR2ColorDarkishPinkR2ColorWhiteTwo));
            TextViewBindingAdapter.setText(this.label, itemLabel);
            this.label.setTextColor(labelPropertyTextColorItemSelectedR2ColorWhiteTwoR2ColorDarkishPink);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
