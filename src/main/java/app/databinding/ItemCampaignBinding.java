/*
 * Binds one campaign row. setItem stores the campaign and sets dirty bit 1, and invalidateAll sets
 * bit 2; each of them asks for a rebind. executeBindings later takes the flags and clears them
 * under the lock. If either bit was set, it loads the campaign's image URL into the drawee view
 * and sets the title text. A null campaign passes null to both views instead of skipping them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.campaign2.CampaignDpo;
import app.ui.binding2.DraweeViewKt;

/**
 * Binding of item_campaign, one campaign row of the campaign list: its banner and its title.
 * Written from its callers (the campaign mapper and CampaignListAdapter); the campaign is set
 * through setItem so that a change is bound on the next frame.
 */
public final class ItemCampaignBinding extends ViewDataBinding {
    public final CardView cardView;
    public final SimpleDraweeView image;
    public final TextView titleText;
    private CampaignDpo mItem;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to bit 2, so
     * the first pass always binds.
     */
    private long mDirtyFlags = -1L;

    public ItemCampaignBinding(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped from the root, and the private constructor reads them in the
        // order cardView, image, titleText.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCampaignBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.image = (SimpleDraweeView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CampaignDpo getItem() {
        return mItem;
    }

    public void setItem(CampaignDpo item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is bound by id, so every id is reported as unknown and the campaign can only
        // be set through setItem.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset in one locked step, so a setItem that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CampaignDpo item = mItem;
        // Mask 3 covers bit 1 (setItem) and bit 2 (invalidateAll). For example, after setItem the
        // flags are 1, and 1 & 3 = 1, so both views are rebound.
        if ((dirtyFlags & 3L) != 0L) {
            String imageUrl = item != null ? item.getImageUrl() : null;
            String title = item != null ? item.getTitle() : null;
            DraweeViewKt.loadImage(image, imageUrl);
            titleText.setText(title);
        }
    }
}
