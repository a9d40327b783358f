/*
 * Abstract binding for view_tab_coupon_basket_brand that holds one SimpleDraweeView. bind attaches
 * it to an already inflated view using the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final SimpleDraweeView image;

  public DraweeImageBinding(Object bindingComponent, View root, SimpleDraweeView image) {
    // Zero observed fields: the layout has nothing that notifies changes.
    super(bindingComponent, root, 0);
    this.image = image;
  }

  public static DraweeImageBinding bind(View view) {
    return (DraweeImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_tab_coupon_basket_brand);
  }
}
