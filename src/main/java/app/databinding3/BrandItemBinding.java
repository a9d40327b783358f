/*
 * Binds a brand card to a Brand. setBrand stores the brand and schedules a rebind, and
 * executeBindings pulls the name and image URLs from it and pushes them to the card's views. The
 * name goes to the text view and to the background image's content description, and the background
 * and small-logo URLs are loaded into the two drawee views. A missing brand or image yields null
 * for every value fed to the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import jp.co.syvarel.app.gusto.R;

import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandImage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.DraweeViewKt;

public final class BrandItemBinding extends BrandCardBinding {
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    /**
     * 0x1 marks a new brand and 0x2 a full invalidate. The constructor's invalidateAll replaces
     * this start value with 0x2.
     */
    public long dirtyFlags = -1L;
    public final SimpleDraweeView photo;

    static {
        // The icon card and the nameTop space are looked up by id into slots 4 and 5. Slots 0 to 3
        // hold the bound card, the two images and the name.
        VIEW_INDICES.put(R.id.icon, 4);
        VIEW_INDICES.put(jp.co.syvarel.app.gusto.R.id.nameTop, 5);
    }

    public BrandItemBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private BrandItemBinding(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (SimpleDraweeView) views[1], (CardView) views[0], (TextView) views[3]);
        final CardView icon = (CardView) views[4];
        final Space nameTop = (Space) views[5];
        this.brandImage.setTag(null);
        this.cardView.setTag(null);
        this.photo = (SimpleDraweeView) views[2];
        this.photo.setTag(null);
        this.brandName.setTag(null);
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setBrand(final Brand brand) {
        this.brand = brand;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 8 matches the id that setVariable routes to setBrand.
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Brand brand = this.brand;
        // Both bits lead to the same work, so one test covers a new brand and a full invalidate.
        final long changed = dirtyFlags & 0x3L;
        String name = null;
        String smallLogoUrl;
        String backgroundImageUrl;
        if (changed != 0L) {
            BrandImage image;
            if (brand != null) {
                name = brand.getName();
                image = brand.getImage();
            } else {
                name = null;
                image = null;
            }
            // A null brand also arrives here with image null, so both URLs become null as well.
            if (image != null) {
                backgroundImageUrl = image.getBackgroundImageUrl();
                smallLogoUrl = image.getSmallLogoUrl();
            } else {
                smallLogoUrl = null;
                backgroundImageUrl = null;
            }
        } else {
            backgroundImageUrl = null;
            smallLogoUrl = null;
        }
        if (changed != 0L) {
            // View.setContentDescription exists from API 4, so this check skips it only on older
            // platforms.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.brandImage.setContentDescription(name);
            }
            DraweeViewKt.loadImage(this.brandImage, backgroundImageUrl);
            DraweeViewKt.loadImage(this.photo, smallLogoUrl);
            TextViewBindingAdapter.setText(this.brandName, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // This binding registers no observable, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setBrand((Brand) variable);
        } else {
            return false;
        }
        return true;
    }
}
