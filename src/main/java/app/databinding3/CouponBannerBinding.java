/*
 * Concrete CouponTopBannerBinding that loads the banner's image URL into a SimpleDraweeView.
 * setBanner stores the banner, sets dirty bit 1 and asks for a rebind; executeBindings then reads
 * a snapshot of those bits and calls DraweeViewKt.loadImage. No view is looked up by id, so
 * mapBindings gets no id table and finds both views from their layout tags.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.binding2.DraweeViewKt;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.CouponTopBanner;

public final class CouponBannerBinding extends CouponTopBannerBinding {
    public long mDirtyFlags;
    
    public CouponBannerBinding(@NonNull final View view, @NonNull final androidx.databinding.DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }
    
    // Maps the layout's views once and hands them to the base binding
    private CouponBannerBinding(final View view, final androidx.databinding.DataBindingComponent component, final Object[] os) {
        super(component, view, (CardView)os[0], (SimpleDraweeView)os[1]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag((Object)null);
        this.bannerImage.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void setBanner(@Nullable final CouponTopBanner banner) {
        this.banner = banner;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setBanner arriving during this
            // pass leaves its bit set for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CouponTopBanner banner = this.banner;
        String s = null;
        // Mask 3 covers bit 1 from setBanner and bit 2 from invalidateAll; with a null banner the
        // URL stays null. After construction the flags are 2, so 2 & 3 = 2 and loadImage runs once
        // with null.
        if ((mDirtyFlags & 0x3L) != 0x0L && banner != null) {
            s = banner.getImageUrl();
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            DraweeViewKt.loadImage(this.bannerImage, s);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, @Nullable final Object o, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the same id setBanner passes to notifyPropertyChanged.
        if (4 == variableId) {
            setBanner((CouponTopBanner) variable);
        } else {
            return false;
        }
        return true;
    }
}
