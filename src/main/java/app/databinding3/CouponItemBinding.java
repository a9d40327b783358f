/*
 * Binds a coupon item, pushing two texts and their colours into a primary TextView and a
 * CustomDiagonalView and hiding each view when its text is absent. Each setter stores its value,
 * sets a dirty bit, notifies the property id and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and updates only the views whose bits are set. The bits are 1
 * for primary text, 4 for primary colour, 8 for secondary colour, 16 for secondary text and 32 for
 * invalidate-all.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.utils.CustomDiagonalView;

public final class CouponItemBinding extends DiagonalPriceBinding {

    /**
     * Pending-change bits; the -1 set at construction marks every bit until invalidateAll replaces
     * it with 32.
     */
    public long dirtyFlags;

    public CouponItemBinding(View view, DataBindingComponent bindingComponent) {
        // The views array has 3 slots: the root at 0, the diagonal view at 1 and the primary
        // TextView at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views mapped from the layout root.
    private CouponItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 2 goes to the TextView parameter and slot 1 to the CustomDiagonalView parameter.
        super(bindingComponent, view, (TextView) views[2], (CustomDiagonalView) views[1]);
        this.dirtyFlags = -1;
        primaryView.setTag(null);
        diagonalView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setPrimaryText(CharSequence text) {
        this.primaryText = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 2 is also the variable id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setSecondaryText(CharSequence text) {
        this.secondaryText = text;
        synchronized (this) {
            // The secondary text uses bit 16 while the secondary colour uses bit 8, so the bit
            // order does not follow the property ids 5 and 7.
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setSecondaryColor(int color) {
        this.secondaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        int secondaryVisibility = 0;
        int primaryVisibility = 0;
        // The bits are read and cleared under the lock, so a setter that runs after this point
        // marks a new pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence primary = this.primaryText;
        int secondaryTextColor = this.secondaryColor;
        int primaryTextColor = this.primaryColor;
        CharSequence secondary = this.secondaryText;
        // The visibility variables first hold whether the text is present, then the resulting visibility.
        if ((flags & 33) != 0) {
            if (primary != null) {
                primaryVisibility = 1;
            }
            if ((flags & 33) != 0) {
                if (primaryVisibility != 0) {
                    flags |= 512;
                } else {
                    flags |= 256;
                }
            }
            if (primaryVisibility != 0) {
                primaryVisibility = 0;
            } else {
                primaryVisibility = 8;
            }
        }
        long secondaryFlags = flags & 48;
        // The secondary test is inverted from the primary one: the variable becomes 1 when the
        // text is null, so null ends as 8 (GONE) and non-null stays 0 (VISIBLE).
        if (secondaryFlags != 0) {
            if (secondary == null) {
                secondaryVisibility = 1;
            }
            if (secondaryFlags != 0) {
                if (secondaryVisibility != 0) {
                    flags |= 64;
                } else {
                    flags |= 128;
                }
            }
            if (secondaryVisibility != 0) {
                secondaryVisibility = 8;
            }
        } else {
            // With neither secondary bit set, the diagonal view is not written below, so this
            // value has no effect on the screen.
            secondaryVisibility = 0;
        }
        // Each mask combines one setter's bit with 32, so invalidateAll rewrites all four
        // properties. For example, calling only setSecondaryColor leaves flags at 8, and only the
        // diagonal colour line runs.
        if ((flags & 33) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, primary);
            this.primaryView.setVisibility(primaryVisibility);
        }
        if ((flags & 36) != 0) {
            this.primaryView.setTextColor(primaryTextColor);
        }
        if ((flags & 48) != 0) {
            TextViewBindingAdapter.setText(this.diagonalView, secondary);
            this.diagonalView.setVisibility(secondaryVisibility);
        }
        if ((flags & 40) != 0) {
            this.diagonalView.setTextColor(secondaryTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 makes every mask in executeBindings match on the next pass.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2, 3, 5 and 7 match the ids the setters notify, and any other id returns false. The
        // colour branches unbox an Integer, so a null colour throws NullPointerException.
        if (2 == variableId) {
            setPrimaryText((CharSequence) variable);
        } else if (3 == variableId) {
            setPrimaryColor((Integer) variable);
        } else if (5 == variableId) {
            setSecondaryText((CharSequence) variable);
        } else if (7 == variableId) {
            setSecondaryColor((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
