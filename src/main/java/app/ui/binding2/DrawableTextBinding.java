/*
 * Abstract binding for an icon-and-text layout, holding both views, an icon drawable and label
 * value, and setters for a subclass.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {

    /**
     * Takes the root first and the binding component last, but passes them to super in its usual
     * order.
     */
    public DrawableTextBinding(View _root, ImageView icon, TextView text, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.text = text;
    }

    public final ImageView icon;
    public final TextView text;

    public Drawable iconDrawable;

    public String label;

    public abstract void setIcon(Drawable drawable);

    public abstract void setLabel(String label);
}
