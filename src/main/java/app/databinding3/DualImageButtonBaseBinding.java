package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


/**
 * Base for a card with two clickable images. The listener fields hold the View.OnClickListener values
 * passed to the two setters.
 */
public abstract class DualImageButtonBaseBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public View.OnClickListener firstClickListener;
    public View.OnClickListener secondClickListener;

    public DualImageButtonBaseBinding(final View view, final ImageView firstImage, final ImageView secondImage, final Object o) {
        super(o, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setFirstAction(final View.OnClickListener p0);

    public abstract void setSecondAction(final View.OnClickListener p0);
}
