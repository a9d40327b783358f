package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.coupon.ui.top.BannerView;

/**
 * Abstract base exposing the banner view of the top banner layout.
 */
public abstract class TopBannerBinding extends ViewDataBinding {

    public final BannerView banner;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component to be used.
     * @param root             The root view.
     * @param banner           The 'banner' view.
     */
    public TopBannerBinding(final Object bindingComponent,
                            final View root,
                            final BannerView banner) {
        // Zero observable slots: this layout observes no LiveData or observable fields.
        super(bindingComponent, root, 0);
        this.banner = banner;
    }


}
