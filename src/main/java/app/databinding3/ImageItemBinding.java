/*
 * Abstract binding base that holds one SimpleDraweeView and offers a static inflate helper.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageItemBinding extends ViewDataBinding
{
    public static final int NO_FLAG;
    @NonNull
    public final SimpleDraweeView image;
    
    static {
        NO_FLAG = 0;
    }
    
    public ImageItemBinding(@Nullable final Object o, @NonNull final View view, @NonNull final SimpleDraweeView image) {
        super(o, view, 0);
        this.image = image;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_tab_coupon_brand with the default component; the result is cast
        // to ImageItemBinding, so that layout must generate a subclass of it or the call fails
        // with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_tab_coupon_brand, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
