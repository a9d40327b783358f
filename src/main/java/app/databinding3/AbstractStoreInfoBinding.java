/*
 * Abstract binding for a store card showing brand logo, name, address, distance and hours. It is
 * driven by three inputs, a store, a store label string and a brand, which subclasses set through
 * the abstract setters.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.Store;

public abstract class AbstractStoreInfoBinding extends ViewDataBinding {
    
    public final SimpleDraweeView brandImage;
    public final TextView nameText;
    public final TextView distanceText;
    public final androidx.constraintlayout.widget.Group storeGroup;
    public final TextView addressText;
    public final TextView hoursText;
    public Store mStore;
    public String mStoreLabel;
    public Brand mBrand;
    
    /**
     * In StoreCouponBinding each setter stores its value, marks its own dirty bit and requests a
     * rebind, so the three may be set in any order.
     */
    public abstract void setStore(Store Store);
    public abstract void setStoreLabel(String StoreLabel);
    public abstract void setBrand(Brand Brand);

    public AbstractStoreInfoBinding(Object _bindingComponent, View _root, SimpleDraweeView brandImage, TextView nameText, androidx.constraintlayout.widget.Group storeGroup, TextView addressText, TextView distanceText, TextView hoursText) {
        super(_bindingComponent, _root, 0);
        this.brandImage = brandImage;
        this.nameText = nameText;
        this.storeGroup = storeGroup;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.hoursText = hoursText;
    }
    
}
