package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.BannerView;

/**
 * The banner has no bound variables, so there is a single dirty bit for the initial pass.
 */
public final class BannerBinding extends TopBannerBinding {
    public long dirtyFlags = -1L;

    public BannerBinding(View view, androidx.databinding.c_2 bindingComponent) {
        Object[] objArr = ViewDataBinding.w0(bindingComponent, view, 1, null, null);
        super(bindingComponent, view, (BannerView) objArr[0]);
        this.banner.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        u0();
    }

    @Override
    public final void n0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z0();
    }

    @Override
    public final boolean x0(Object object, int localFieldId, int fieldId) {
        return false;
    }
}
