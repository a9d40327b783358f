package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


/**
 * Base for two clickable images. The constructor takes the view first and the component last, and
 * the listener fields hold the View.OnClickListener values passed to the setters.
 */
public abstract class ImageActionsBaseBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public View.OnClickListener firstClickListener;
    public View.OnClickListener secondClickListener;

    public ImageActionsBaseBinding(final View view, final ImageView firstImage, final ImageView secondImage, final Object o) {
        super(o, view, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setFirstAction(final View.OnClickListener p0);

    public abstract void setSecondAction(final View.OnClickListener p0);
}
