/*
 * Abstract binding that exposes a single view of any type as rootView, with no bindable variables
 * or observer slots. CampaignCouponViewBinding passes its root CampaignCouponView here.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public ViewOnlyBinding(Object _bindingComponent, View _root
        , @NonNull View rootView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }

    @NonNull
    public final View rootView;
}
