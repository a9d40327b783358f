/*
 * Base binding for a coupon status label: one TextView and a nullable Boolean status that the
 * abstract setStatus assigns.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CouponStatusBinding extends ViewDataBinding {

    public final TextView statusText;
    public Boolean status;
    public CouponStatusBinding(Object obj, View view, TextView statusText) {
        super(obj, view, 0);
        this.statusText = statusText;
    }

    public abstract void setStatus(Boolean status);
}
