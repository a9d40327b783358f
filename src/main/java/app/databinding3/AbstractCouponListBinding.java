/*
 * Abstract binding for a layout whose one exposed view is a RecyclerView; bind attaches it to a
 * view that has already been inflated.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCouponListBinding extends ViewDataBinding {
    
    public static final int DEFAULT_VALUE;
    public final RecyclerView couponList;

    static {
        DEFAULT_VALUE = 0;
    }
    
    public AbstractCouponListBinding(Object _bindingComponent, View _root, RecyclerView couponList) {
        super(_bindingComponent, _root, 0);
        this.couponList = couponList;
    }
    

    public static AbstractCouponListBinding bind(View view) {
        // Binds with the default component against the fragment_coupon_basket_brand layout; the
        // cast throws if the binding produced for that layout is not this type.
        return (AbstractCouponListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_coupon_basket_brand);
    }
}
