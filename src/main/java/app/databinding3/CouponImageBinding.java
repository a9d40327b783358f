/*
 * Base binding for a coupon image card. It holds an image, two constraint groups and a
 * CardActionViewModel that is set through the abstract setViewModel. Each group is also exposed
 * under a second field name.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import couponlist.CardActionViewModel;

public abstract class CouponImageBinding extends ViewDataBinding {

    public final Group group;
    public final ImageView image;
    public final Group placeholderGroup;

    /**
     * Starts null, because the constructor does not set it.
     */
    public CardActionViewModel viewModel;

    /** The completed group and the action group, under the names the card-action binding uses. */
    public final Group completedGroup;
    public final Group actionGroup;
    public CouponImageBinding(Object obj, View view, Group group, ImageView imageView, Group group2) {
        super(obj, view, 0);
        this.group = group;
        this.image = imageView;
        this.placeholderGroup = group2;
        // completedGroup is the same Group as group, and actionGroup is the same Group as
        // placeholderGroup, so toggling either name toggles the other.
        this.completedGroup = group;
        this.actionGroup = group2;
    }

    public abstract void setViewModel(CardActionViewModel cardActionViewModel);

    /** The ticket card passes its coupon here. */
    public void setCoupon(CardActionViewModel cardActionViewModel) {
        // Only forwards to setViewModel, so a subclass implements just that one method.
        setViewModel(cardActionViewModel);
    }
}
