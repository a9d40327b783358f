/*
 * Holds the icon, card, title and subtitle views of a bound layout, passed in by a subclass in
 * that constructor order, and declares no bound variables, so a subclass decides what those views
 * show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardTextBinding(Object obj, View view, ImageView imageView, CardView cardView, TextView textView, TextView subtitleTextView) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.cardView = cardView;
        this.titleView = textView;
        this.subtitleView = subtitleTextView;
    }
}
