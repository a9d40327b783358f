/*
 * Holds a card view and an icon image view for a bound layout, both handed in by a subclass
 * constructor, with no bound variables of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardIconBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView iconView;

    public CardIconBinding(Object obj, View view, CardView cardView, ImageView imageView) {
        super(obj, view, 0);
        this.cardView = cardView;
        this.iconView = imageView;
    }
}
