/*
 * Abstract data-binding holder for a brand card. It keeps the image, name and card views that a
 * concrete subclass resolves, plus the Brand value that the subclass stores through setBrand.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.model.api.Brand;

public abstract class BrandCardBinding extends ViewDataBinding {
    public final SimpleDraweeView brandImage;
    public final TextView brandName;
    public Brand brand;
    public final CardView cardView;

    public abstract void setBrand(Brand brand);

    public BrandCardBinding(Object bindingComponent, View view, SimpleDraweeView simpleDraweeView, CardView cardView, TextView textView) {
        // Zero observable local fields are reserved, so this binding registers no observable
        // sources of its own.
        super(bindingComponent, view, 0);
        this.brandImage = simpleDraweeView;
        this.cardView = cardView;
        this.brandName = textView;
    }
}
