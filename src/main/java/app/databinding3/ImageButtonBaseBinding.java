package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.home.smilepoint.ClickHandler;

/**
 * Base for one clickable image. clickListener holds the ClickHandler last passed to setAction.
 */
public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public final ImageView imageButton;
    public View.OnClickListener clickListener;

    public ImageButtonBaseBinding(final Object o, final View view, final ImageView imageButton) {
        super(o, view, 0);
        this.imageButton = imageButton;
    }

    public abstract void setAction(final ClickHandler p0);
}
