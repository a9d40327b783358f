package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;


/**
 * Base for one clickable image. clickListener holds the View.OnClickListener last passed to setAction.
 */
public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public final ImageView imageButton;
    public View.OnClickListener clickListener;

    public ImageButtonBaseBinding(final Object o, final View view, final ImageView imageButton) {
        super(o, view, 0);
        this.imageButton = imageButton;
    }

    public abstract void setAction(final View.OnClickListener p0);
}
