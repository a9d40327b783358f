/*
 * Abstract binding for a layout with two ImageViews and two click-listener variables. Subclasses
 * store the listeners through setFirstItem and setSecondItem and attach them in their binding
 * pass.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


public abstract class TwoImageBinding extends ViewDataBinding {

    public View.OnClickListener onFirstClickListener;
    public View.OnClickListener onSecondClickListener;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    /**
     * bindingComponent comes last here and is forwarded first to ViewDataBinding, with zero
     * observed fields.
     */
    public TwoImageBinding(View root, ImageView imageFirst, ImageView imageSecond,
        Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    public abstract void setFirstItem(View.OnClickListener firstItem);

    public abstract void setSecondItem(View.OnClickListener secondItem);
}
