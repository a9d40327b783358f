/*
 * Loads a campaign's banner image into the card's image view. setCampaign stores the campaign,
 * marks bit 0x1 dirty and schedules a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings clears the flags under the lock and, if either bit was set, reads the banner URL
 * and passes it to loadImage. A null campaign therefore loads a null URL.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.binding2.DraweeViewKt;
import jp.co.syvarel.model.api.Campaign;

public final class CampaignBindingImpl extends CampaignBinding {

    public CampaignBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots, the card root at 0 and the image at 1, both found by tag, so no id map is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0], (SimpleDraweeView) bindings[1]
            );
        this.campaignCard.setTag(null);
        this.campaignImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the campaign variable id, the same id setCampaign announces. Any other id returns
        // false so the caller knows it was not accepted.
        if (13 == variableId) {
            setCampaign((Campaign) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCampaign(@Nullable Campaign Campaign) {
        this.mCampaign = Campaign;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that the campaign property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass sets fresh bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String campaignBannerUrl = null;
        Campaign campaign = mCampaign;

        // Mask 0x3 covers both the campaign bit and the full-invalidate bit. For example, flags of
        // 0x2 right after construction still load the image, even with a null campaign.
        if ((dirtyFlags & 0x3L) != 0) {
                if (campaign != null) {
                    // read campaign.bannerUrl
                    campaignBannerUrl = campaign.getBannerUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            DraweeViewKt.loadImage(this.campaignImage, campaignBannerUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): campaign
        flag 1 (0x2L): null
    flag mapping end*/
}
