/*
 * Fills four text views of a coupon item from four strings and two text colors, and hides a view
 * as INVISIBLE, keeping its space, when its string is null. Each of the six setters stores a
 * value, sets its own dirty bit under the lock, reports its property id and requests a rebind.
 * executeBindings reads and clears the bits, works out visibilities from the fields, then touches
 * only the views whose masks meet that snapshot. Bit 0x40 from invalidateAll is in every mask, so
 * a full pass refreshes everything and also applies the third view's paint flag.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.syvarel.app.gusto.R;

public final class CouponItemBinding6 extends TextFieldsBaseBinding {
    /**
     * Bits: 1 second text, 2 fourth text, 4 first color, 8 second color, 0x10 first text, 0x20
     * third text, 0x40 full rebind.
     */
    public long dirtyFlags;

    public CouponItemBinding6(View view, DataBindingComponent bindingComponent) {
        // Five slots and no id map, so the views are found by their tags; slot 0 is the
        // ConstraintLayout.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private CouponItemBinding6(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, ((TextView)bindings[3]), ((TextView)bindings[4]), ((TextView)bindings[1]), ((TextView)bindings[2]));
        // -1 dirties every bit until invalidateAll, at the end of this constructor, narrows the
        // value to 0x40.
        this.dirtyFlags = -1L;
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setFirstText(@Nullable String text) {
        this.firstText = text;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setSecondText(@Nullable String text) {
        this.secondText = text;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setFirstResId(int color) {
        // Passed unchanged to setTextColor for the first and second views, so it is used as a
        // color value.
        this.firstResId = color;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setThirdText(@Nullable String text) {
        this.thirdText = text;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setFourthText(@Nullable String text) {
        this.fourthText = text;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override  // app.databinding3.TextFieldsBaseBinding
    public final void setSecondResId(int color) {
        // Passed unchanged to setTextColor for the third and fourth views.
        this.secondResId = color;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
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
        String second = this.secondText;
        String fourth = this.fourthText;
        int firstTextColor = this.firstResId;
        int secondTextColor = this.secondResId;
        String first = this.firstText;
        String third = this.thirdText;
        // Each null check runs only when its text bit or 0x40 is set; otherwise its visibility
        // stays 0 and is never applied, because the matching apply block below tests the same
        // mask.
        long secondDirty = dirty & 0x41L;
        int thirdVisibility = 0;
        int secondVisibility = 0;
        if(secondDirty != 0L) {
            boolean hasSecond = second != null;
            if(secondDirty != 0L) {
                dirty |= hasSecond ? 0x1000L : 0x800L;
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. For example, setSecondText(null) leaves
            // dirty 1, and 1 & 0x41 is nonzero, so the second view gets null text and turns
            // INVISIBLE while every other block is skipped.
            secondVisibility = hasSecond ? 0 : 4;
        }
        long fourthDirty = dirty & 0x42L;
        int fourthVisibility = 0;
        if(fourthDirty != 0L) {
            boolean hasFourth = fourth != null;
            if(fourthDirty != 0L) {
                dirty |= hasFourth ? 0x400L : 0x200L;
            }
            fourthVisibility = hasFourth ? 0 : 4;
        }
        long firstDirty = dirty & 0x50L;
        int firstVisibility = 0;
        if(firstDirty != 0L) {
            boolean hasFirst = first != null;
            if(firstDirty != 0L) {
                dirty |= hasFirst ? 0x100L : 0x80L;
            }
            firstVisibility = hasFirst ? 0 : 4;
        }
        long thirdDirty = dirty & 0x60L;
        if(thirdDirty != 0L) {
            boolean hasThird = third != null;
            if(thirdDirty != 0L) {
                dirty |= hasThird ? 0x4000L : 0x2000L;
            }
            // thirdVisibility already starts at 0, so it only needs lowering to 4 here; the result
            // matches the other three cases.
            if(!hasThird) {
                thirdVisibility = 4;
            }
        }
        if((dirty & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.firstView, first);
            this.firstView.setVisibility(firstVisibility);
        }
        // 68 is 0x44: the first color bit or a full rebind.
        if((dirty & 68L) != 0L) {
            this.firstView.setTextColor(firstTextColor);
            this.secondView.setTextColor(firstTextColor);
        }
        if((65L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.secondView, second);
            this.secondView.setVisibility(secondVisibility);
        }
        if((96L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.thirdView, third);
            this.thirdView.setVisibility(thirdVisibility);
        }
        // 72 is 0x48: the second color bit or a full rebind.
        if((dirty & 72L) != 0L) {
            this.thirdView.setTextColor(secondTextColor);
            this.fourthView.setTextColor(secondTextColor);
        }
        // 64 matches only the full-rebind bit, so this runs on the first pass and after
        // invalidateAll, not on text changes; the OR keeps the view's existing paint flags.
        if((dirty & 64L) != 0L) {
            TextView textView = this.thirdView;
            // strike through the text
            textView.setPaintFlags(textView.getPaintFlags() | 16);
        }
        if((dirty & 66L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthView, fourth);
            this.fourthView.setVisibility(fourthVisibility);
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
            // Replaces any pending bits with 0x40, which every apply mask includes.
            this.dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the ones each setter reports; a null value for id 3 or 7 throws
        // NullPointerException when unboxed to int.
        if (1 == variableId) {
            setFirstText((String) variable);
        } else if (2 == variableId) {
            setSecondText((String) variable);
        } else if (3 == variableId) {
            setFirstResId((Integer) variable);
        } else if (5 == variableId) {
            setThirdText((String) variable);
        } else if (6 == variableId) {
            setFourthText((String) variable);
        } else if (7 == variableId) {
            setSecondResId((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
