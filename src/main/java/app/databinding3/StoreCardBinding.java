/*
 * Binds a store card to a BrandCouponViewModel through five LiveData sources derived from it. Two
 * texts come from the coupon-detail result, an alpha from the fraction source, and the brand and
 * logo images from the brand result. executeBindings builds each source with Transformations,
 * registers it under local field ids 0 to 4 and reads its current value. When a registered source
 * changes, onFieldChange sets that source's dirty bit, and the next pass rebuilds and re-reads
 * only the matching groups before writing the views.
 */
package app.databinding3;

import androidx.lifecycle.Transformations;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.DraweeViewKt;
import app.coupon.brand.BrandCouponViewModel;
import app.coupon.brand.BrandImageUrlMapper;
import app.coupon.brand.CouponImageUrlMapper;
import app.coupon.brand.ProgressFadeMapper;
import jp.co.syvarel.app.gusto.R;
import logo.BrandLogoUrlMapper;
import mapping.TimeSplitter;

public final class StoreCardBinding extends CouponInfoBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Dirty bits are 1, 2, 4, 8 and 16 for local fields 0 to 4, 32 for the item and 64 for a full
     * invalidate. Each group mask is its own bit plus 32 and 64; for example 97 = 1 + 32 + 64, and
     * 127 is the union.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final SimpleDraweeView brandImage;

    static {
        // Ids map to slots 5 to 10; slots 0 to 4 come from the layout's binding tags.
        SparseIntArray viewIdMap = new SparseIntArray();
        VIEW_ID_MAP = viewIdMap;
        viewIdMap.put(R.id.brandBackground, 5);
        viewIdMap.put(R.id.storeCard, 6);
        viewIdMap.put(R.id.storeDistanceTop, 7);
        viewIdMap.put(R.id.storeDistanceHead, 8);
        viewIdMap.put(R.id.storeDistanceFoot, 9);
        viewIdMap.put(R.id.buttonOpenMap, 10);
    }

    public StoreCardBinding(View view, DataBindingComponent bindingComponent) {
        // Eleven slots cover indices 0 to 10.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_ID_MAP));
    }

    private StoreCardBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (SimpleDraweeView) bindings[1], (MaterialButton) bindings[10], (TextView) bindings[4], (TextView) bindings[3]);
        ImageView brandBackground = (ImageView) bindings[5];
        CardView storeCard = (CardView) bindings[6];
        TextView storeDistanceFoot = (TextView) bindings[9];
        TextView storeDistanceHead = (TextView) bindings[8];
        Space storeDistanceTop = (Space) bindings[7];
        this.dirtyFlags = -1;
        this.logoImage.setTag(null);
        // Slot 0 is the root layout, whose alpha executeBindings sets.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is a second drawee view that receives the brand image URL; the logo URL goes to
        // logoImage.
        this.brandImage = (SimpleDraweeView) bindings[2];
        this.brandImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 64, so every group runs on the first pass.
        invalidateAll();
    }

    @Override // app.databinding3.CouponInfoBinding
    public final void setItem(BrandCouponViewModel brandCouponViewModel) {
        this.item = brandCouponViewModel;
        synchronized (this) {
            // A new item sets bit 32, which is part of every group mask, so all five sources are
            // rebuilt from it.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        float alpha;
        String secondary;
        String brandImageUrl;
        String logoUrl;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock means a change notified during this pass marks a new pass.
            this.dirtyFlags = 0;
        }
        BrandCouponViewModel brandCouponViewModel = this.item;
        String primary = null;
        // Mask 127 covers every bit; with none set, nothing is computed and all values stay null
        // or 0.
        if ((flags & 127) != 0) {
            String primaryResult = null;
            if ((flags & 97) != 0) {
                LiveData primarySource = null;
                if (brandCouponViewModel != null) {
                    // A new mapped LiveData is built on each pass; updateLiveDataRegistration
                    // moves the observer in slot 0 to it, and a null item clears the slot.
                    primarySource = Transformations.map(brandCouponViewModel.couponDetailResult, CouponImageUrlMapper.INSTANCE::apply);
                }
                updateLiveDataRegistration(0, primarySource);
                if (primarySource != null) {
                    // getValue returns what the mapped source holds now, which can be null before
                    // it has emitted; the text is then cleared.
                    primaryResult = (String) primarySource.getValue();
                }
            }
            String secondaryResult = null;
            if ((flags & 98) != 0) {
                LiveData secondarySource = null;
                if (brandCouponViewModel != null) {
                    secondarySource = Transformations.map(brandCouponViewModel.couponDetailResult, new TimeSplitter());
                }
                updateLiveDataRegistration(1, secondarySource);
                if (secondarySource != null) {
                    secondaryResult = (String) secondarySource.getValue();
                }
            }
            if ((flags & 100) != 0) {
                LiveData alphaSource = null;
                if (brandCouponViewModel != null) {
                    // distinctUntilChanged stops a repeated equal alpha from marking bit 4 again.
                    alphaSource = Transformations.distinctUntilChanged(Transformations.map(brandCouponViewModel.alphaFraction, ProgressFadeMapper.INSTANCE::apply));
                }
                updateLiveDataRegistration(2, alphaSource);
                Float alphaValue = alphaSource != null ? (Float) alphaSource.getValue() : null;
                // A null alpha becomes 0.0f, which makes the root fully transparent when applied.
                alpha = alphaValue != null ? alphaValue : 0.0f;
            } else {
                alpha = 0.0f;
            }
            if ((flags & 104) != 0) {
                LiveData brandImageSource = null;
                if (brandCouponViewModel != null) {
                    brandImageSource = Transformations.map(brandCouponViewModel.brandResult, BrandImageUrlMapper.INSTANCE::apply);
                }
                updateLiveDataRegistration(3, brandImageSource);
                if (brandImageSource != null) {
                    brandImageUrl = (String) brandImageSource.getValue();
                } else {
                    brandImageUrl = null;
                }
            } else {
                brandImageUrl = null;
            }
            if ((flags & 112) != 0) {
                LiveData logoSource = null;
                if (brandCouponViewModel != null) {
                    logoSource = Transformations.map(brandCouponViewModel.brandResult, new BrandLogoUrlMapper());
                }
                updateLiveDataRegistration(4, logoSource);
                if (logoSource != null) {
                    logoUrl = (String) logoSource.getValue();
                } else {
                    logoUrl = null;
                }
                // The text results are carried out of their groups here; the two branches differ
                // only in whether the logo URL was read.
                primary = primaryResult;
                secondary = secondaryResult;
            } else {
                String pendingPrimary = primaryResult;
                secondary = secondaryResult;
                logoUrl = null;
                primary = pendingPrimary;
            }
        } else {
            secondary = null;
            brandImageUrl = null;
            logoUrl = null;
            alpha = 0.0f;
        }
        if ((flags & 112) != 0) {
            DraweeViewKt.loadImage(this.logoImage, logoUrl);
        }
        // The alpha is applied only when the build SDK level is at least 11.
        if ((flags & 100) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(alpha);
        }
        if ((flags & 104) != 0) {
            DraweeViewKt.loadImage(this.brandImage, brandImageUrl);
        }
        if ((flags & 97) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primary);
        }
        if ((flags & 98) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondary);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone reaches every group, since each mask includes it.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the whole observed value changed, and any other id is ignored. Example:
        // the alpha source emitting sets bit 4, so the next pass runs only the mask-100 group and
        // updates the root alpha.
        switch (localFieldId) {
            case 0:
                LiveData primarySource = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                LiveData secondarySource = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                LiveData alphaSource = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                LiveData brandImageSource = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                LiveData logoSource = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 51 is the property id that setItem announces.
        if (51 == variableId) {
            setItem((BrandCouponViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
