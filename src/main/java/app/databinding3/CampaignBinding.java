/*
 * Abstract binding for a campaign card layout. It exposes the card and its image view and holds
 * the bindable campaign. A subclass stores the campaign through setCampaign and turns it into an
 * image load. Passing 0 to the superclass means no observer slots are reserved.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.model.api.Campaign;

public abstract class CampaignBinding extends ViewDataBinding {

    public CampaignBinding(Object _bindingComponent, View _root
        , @NonNull CardView campaignCard, @NonNull SimpleDraweeView campaignImage
        ) {
        super(_bindingComponent, _root, 0);
        this.campaignCard = campaignCard;
        this.campaignImage = campaignImage;
    }

    /**
     * setCampaign in the implementation writes this field, and getCampaign and executeBindings
     * read it.
     */
    @Bindable
    public Campaign mCampaign;

    public abstract void setCampaign(@Nullable Campaign Campaign);

    @Nullable
    public Campaign getCampaign() {
        return mCampaign;
    }

    @NonNull
    public final CardView campaignCard;
    @NonNull
    public final SimpleDraweeView campaignImage;
}
