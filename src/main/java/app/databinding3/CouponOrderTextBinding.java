/*
 * Chooses one of three order-instruction strings for a single TextView from two Boolean layout
 * variables. When secondFlag is true the barcode-menu text wins; otherwise firstFlag picks the
 * digital or non-digital menu text. Each setter records a dirty bit and requests a rebind, and
 * executeBindings reads both flags and writes the text whenever any of the three bits is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CouponOrderTextBinding extends BooleanTextBaseBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * 0x1 marks firstFlag, 0x2 marks secondFlag and 0x4 marks a full invalidate. Bits from 0x8 up
     * are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // The second text view is reached by id in slot 2 and is never bound.
        CouponOrderTextBinding.VIEW_INDICES.put(R.id.couponOrderText, 2);
    }

    public CouponOrderTextBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private CouponOrderTextBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (TextView) views[1]);
        final TextView orderText = (TextView) views[2];
        ((ConstraintLayout) views[0]).setTag(null);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setFirstFlag(final Boolean firstFlag) {
        this.firstFlag = firstFlag;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 19 and 47 are the ids that setVariable routes to the two setters.
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public final void setSecondFlag(final Boolean secondFlag) {
        this.secondFlag = secondFlag;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(47);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean firstFlag = this.firstFlag;
        final Boolean secondFlag = this.secondFlag;
        final long changed = dirtyFlags & 0x7L;
        boolean barcodeMenu;
        if (changed != 0L) {
            // safeUnbox turns a null flag into false, so an unset secondFlag never selects the
            // barcode text.
            barcodeMenu = ViewDataBinding.safeUnbox(secondFlag);
            if (changed != 0L) {
                if (barcodeMenu) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            barcodeMenu = false;
        }
        // The digital/non-digital text is only needed when the barcode text is not used.
        final long menuChanged = dirtyFlags & 0x20L;
        String text = null;
        String string;
        // This runs only when secondFlag is false. For example, secondFlag false and firstFlag
        // true set 0x20 and then give the digital-menu string. With secondFlag true the block is
        // skipped, and string stays null and is ignored below.
        if (menuChanged != 0L) {
            final boolean digitalMenu = ViewDataBinding.safeUnbox(firstFlag);
            if (menuChanged != 0L) {
                dirtyFlags |= digitalMenu ? 0x10L : 0x8L;
            }
            if (digitalMenu) {
                string = this.textView.getResources().getString(R.string.coupon_basket_order_from_digital_menu);
            } else {
                string = this.textView.getResources().getString(R.string.coupon_basket_order_from_nondigital_menu);
            }
        } else {
            string = null;
        }
        final long textChanged = dirtyFlags & 0x7L;
        if (textChanged != 0L) {
            // For example, with both flags null both unbox to false, and the non-digital menu text
            // is shown.
            text = barcodeMenu ? this.textView.getResources().getString(R.string.coupon_basket_order_from_barcode_menu) : string;
        }
        if (textChanged != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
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
        // No observable is registered, so flag changes arrive only through the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (19 == variableId) {
            setFirstFlag((Boolean) variable);
        } else if (47 == variableId) {
            setSecondFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
