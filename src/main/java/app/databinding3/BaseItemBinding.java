/*
 * Abstract base for item bindings, with two constructor shapes: one takes two included
 * sub-bindings and registers 2 observable local fields, the other takes plain views and registers
 * none. firstView and secondView are typed Object so either shape fits. titleText stays null when
 * the first constructor is used.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final Object firstView;
    public final Object secondView;
    public TextView titleText;

    public BaseItemBinding(Object bindingComponent, View root, CouponImageBinding couponImage, CouponTicketNumberBinding ticketNumber) {
        // The third argument is the count of observable local fields. The two included bindings
        // account for 2.
        super(bindingComponent, root, 2);
        this.firstView = couponImage;
        this.secondView = ticketNumber;
    }

    public BaseItemBinding(Object bindingComponent, View root, TextView firstView, MaterialButton button, TextView titleText) {
        // Plain views need no change observers, so the count is 0.
        super(bindingComponent, root, 0);
        this.firstView = firstView;
        this.secondView = button;
        this.titleText = titleText;
    }
}
