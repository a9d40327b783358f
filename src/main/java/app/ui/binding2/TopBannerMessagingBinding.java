/*
 * Abstract binding for a top banner message: it exposes the card, two text views, an icon and a
 * spacer view, and holds the banner parameters that the subclass setter replaces.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.TopBannerMessagingDialogFragment;

public abstract class TopBannerMessagingBinding extends ViewDataBinding {
    public TopBannerMessagingDialogFragment.BannerMessageParams mBanner;
    public final CardView card;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final View spacer;
    /**
     * View order here must match the slots the subclass picks from its bindings array.
     */
    public TopBannerMessagingBinding(Object _bindingComponent, View _root, CardView card, TextView title, TextView subtitle, ImageView icon, View spacer) {
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.spacer = spacer;
    }
    public abstract void setBanner(TopBannerMessagingDialogFragment.BannerMessageParams banner);
}
