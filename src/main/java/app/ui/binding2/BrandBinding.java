/*
 * Declares the abstract binding for a brand item layout: it holds the image and card views handed
 * in by a subclass and the current brand value, whose setter a subclass implements to schedule a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BrandBinding extends ViewDataBinding {
    public jp.co.syvarel.model.api.Brand mBrand;
    public final com.facebook.drawee.view.SimpleDraweeView image;
    public final com.google.android.material.card.MaterialCardView card;
    public BrandBinding(Object _bindingComponent, View _root, com.facebook.drawee.view.SimpleDraweeView image, com.google.android.material.card.MaterialCardView card) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.card = card;
    }
    public abstract void setBrand(jp.co.syvarel.model.api.Brand Brand);
}
