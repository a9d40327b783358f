/*
 * Shows a top banner by writing two texts into the title and subtitle views and setting the icon's
 * and text views' visibility by which banner fields are non-null. setBanner stores the parameters,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock, derives texts and visibilities when either bit is set, and
 * applies them together. The card and spacer are only exposed, never written.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.TopBannerMessagingDialogFragment;

public final class TopBannerMessagingBindingImpl extends TopBannerMessagingBinding {

    /**
     * Only the card and spacer are looked up by id, in slots 4 and 5; slots 1 to 3 are the tagged
     * icon, subtitle and title views, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvBanner, 4);
        sViewsWithIds.put(R.id.vSpace, 5);
    }

    public TopBannerMessagingBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TopBannerMessagingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (androidx.cardview.widget.CardView) bindings[4]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[2]
              , (android.widget.ImageView) bindings[1]
              , (android.view.View) bindings[5]
);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x2, so the first pass runs and hides all
        // three bound views while no banner is set.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBanner(TopBannerMessagingDialogFragment.BannerMessageParams Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 45, the one setVariable accepts; the rebind is only scheduled.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags together under the lock, so a setBanner during the pass
            // leaves bit 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TopBannerMessagingDialogFragment.BannerMessageParams banner = mBanner;
        java.lang.String bannertitle = null;
        java.lang.String bannermessage = null;
        boolean bannermessageEmpty = false;
        int bannermessageEmptyAndroidVisibility = 0;
        boolean bannertitleEmpty = false;
        int bannertitleEmptyAndroidVisibility = 0;
        int bannerImageUrlImageAndroidIntVisibility = 0;
        java.lang.String bannerImageUrl = null;
        boolean bannerImageUrlImageEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null banner all three values stay null, and the non-null checks after
                // this block then yield false.
                if (banner != null) {
                    // read banner.title
                    bannertitle = banner.getTitle();
                    // read banner.message
                    bannermessage = banner.getMessage();
                    // read banner.imageUrl
                    bannerImageUrl = banner.getImageUrl();
                }

                // read banner.message != null
                bannermessageEmpty = (bannermessage) != (null);
                // read banner.title != null
                bannertitleEmpty = (bannertitle) != (null);
                // read banner.imageUrl != null
                bannerImageUrlImageEmpty = (bannerImageUrl) != (null);

            // The names ending in Empty are true when the value is present. The bits set here
            // change only the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(bannertitleEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bannermessageEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bannerImageUrlImageEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

                // read (banner.message != null) ? View.VISIBLE : View.GONE
                bannermessageEmptyAndroidVisibility = (bannermessageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (banner.title != null) ? View.VISIBLE : View.GONE
                bannertitleEmptyAndroidVisibility = (bannertitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (banner.imageUrl != null) ? View.VISIBLE : View.GONE
                bannerImageUrlImageAndroidIntVisibility = (bannerImageUrlImageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The title view takes banner.message and is shown only when the message is non-null;
            // the subtitle view takes banner.title under the same rule. For example, title null
            // and message "Sale" show "Sale" in the title view and hide the subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bannermessage);
            this.title.setVisibility(bannermessageEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, bannertitle);
            this.subtitle.setVisibility(bannertitleEmptyAndroidVisibility);
            // The image URL only decides the icon's visibility; nothing is loaded into the icon
            // here.
            this.icon.setVisibility(bannerImageUrlImageAndroidIntVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a check, so a value of another type throws ClassCastException; other ids
        // return false.
        if (45 == variableId) {
            setBanner((TopBannerMessagingDialogFragment.BannerMessageParams) variable);
        } else {
            return false;
        }
        return true;
    }
}
