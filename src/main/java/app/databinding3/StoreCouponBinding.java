/*
 * Binds a store card from a brand, a store and an optional store label. The brand supplies the
 * logo, a formatted title in nameText and the text of addressText, and the store's name goes into
 * hoursText. The label goes into distanceText and decides visibility, showing storeGroup when
 * present and addressText when absent. Each setter ORs its own dirty bit and requests a rebind,
 * and executeBindings redraws only the views whose masks match, with invalidateAll forcing all of
 * them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import app.ui.binding2.DraweeViewKt;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandImage;
import jp.co.syvarel.model.api.Store;
import textui.KTextViewBindingAdapter;

public final class StoreCouponBinding extends AbstractStoreInfoBinding {
    
    public static final SparseIntArray viewIds;
    static {
        // Only the card and topStoreName get slots by id, 7 and 8; slots 1 to 6 are the bound
        // views passed to the superclass.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.brandImage, 7);
        viewIds.put(R.id.topStoreName, 8);
    }
    /**
     * Bits: 0x1 store, 0x2 brand, 0x4 store label, 0x8 full invalidation; the constructor's
     * invalidateAll replaces this start value.
     */
    public long dirtyFlags = -1L;

    public StoreCouponBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private StoreCouponBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        // Slot order differs from parameter order: 1 logo, 3 name, 5 group, 6 address, 2 distance,
        // 4 hours.
        super(bindingComponent, view, (SimpleDraweeView) topLevelBinding[1], (TextView) topLevelBinding[3], (Group) topLevelBinding[5], (TextView) topLevelBinding[6], (TextView) topLevelBinding[2], (TextView) topLevelBinding[4]);
        final  MaterialCardView  card = (MaterialCardView)topLevelBinding [7];
        final  Space  topStoreName = (Space)topLevelBinding [8];

        this.brandImage.setTag(null);
        this.nameText.setTag(null);
        this.storeGroup.setTag(null);
        this.addressText.setTag(null);

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        this.distanceText.setTag(null);
        this.hoursText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void setBrand(Brand Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Ids 8, 20 and 46 in these setters are the same ids setVariable routes to setBrand,
        // setStoreLabel and setStore.
        notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public final void setStoreLabel(String StoreLabel) {
        this.mStoreLabel = StoreLabel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    
    @Override
    public final void setStore(Store Store) {
        this.mStore = Store;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; setters called during the pass set bits for a
            // later pass.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final  String  brandName;
        final  String  brandImageSmallLogoUrl;
        final  Store  store = this.mStore;
        final  Brand  brand = this.mBrand;
        final  String  storeLabel = this.mStoreLabel;
        final  String  storeName;
        final  BrandImage  brandImage;
        final  String  nearBrandTitle;
        final  boolean  storeLabelNull;
        // Computed on every pass, but applied only when 0xc matches.
        storeLabelNull = storeLabel == null;
        // The 0x9 mask means store or full invalidation; a null store gives a null name.
        if ((dirtyFlagsCopy & 0x9L) != 0) {
            if (store != null) {
                // read store.name
                storeName = store.getName();
            }
            else {
                storeName = null;
            }
        }
        else {
            storeName = null;
        }


        if ((dirtyFlagsCopy & 0xaL) != 0) {
            if (brand != null) {
                // read brand.name
                brandName = brand.getName();
                // read brand.image
                brandImage = brand.getImage();
            }
            else {
                brandName = null;
                brandImage = null;
            }
            // Formatted even when the brand is null, in which case null is passed as the format
            // argument; rebuilt on every brand change.
            nearBrandTitle = nameText.getResources().getString(R.string.coupon_near_brand_title, brandName);


            if (brandImage != null) {
                // read brand.image.smallLogoUrl
                brandImageSmallLogoUrl = brandImage.getSmallLogoUrl();
            }
            else {
                brandImageSmallLogoUrl = null;
            }
        }
        else {
            brandName = null;
            brandImageSmallLogoUrl = null;
            nearBrandTitle = null;
        }
        if ((dirtyFlagsCopy & 0xcL) != 0) {

                if (storeLabelNull) {
                    dirtyFlagsCopy |= 0x20;
                    dirtyFlagsCopy |= 0x80;
                }
                else {
                    dirtyFlagsCopy |= 0x10;
                    dirtyFlagsCopy |= 0x40;
                }
        }

        boolean storeLabelNotNull;
        if ((dirtyFlagsCopy & 0xcL) != 0) {
            // Equal to !storeLabelNull here, since the outer check already matched 0xc.
            storeLabelNotNull = ((dirtyFlagsCopy & 0xcL) != 0) ? !storeLabelNull : false;
        }
        else {
            storeLabelNotNull = false;
        }

        int storeGroupVisibility = 0;
        int addressTextVisibility = 0;
        // Example: a non-null label gives storeGroup VISIBLE and addressText GONE, and a null
        // label swaps them; outside 0xc both stay 0 and are not applied.
        if ((dirtyFlagsCopy & 0xcL) != 0) {

            // storeLabel != null ? VISIBLE : GONE
            storeGroupVisibility = storeLabelNotNull ?
                    View.VISIBLE : View.GONE;
            // storeLabel == null ? VISIBLE : GONE
            addressTextVisibility = storeLabelNull ? View.VISIBLE
                    : View.GONE;
        }
        if ((dirtyFlagsCopy & 0xaL) != 0) {
            DraweeViewKt.loadImage(this.brandImage, brandImageSmallLogoUrl);
            KTextViewBindingAdapter.setHtmlText(this.nameText, nearBrandTitle);
            // addressText receives the brand name, the same value the title is formatted from.
            KTextViewBindingAdapter.setHtmlText(this.addressText, brandName);
        }
        if ((dirtyFlagsCopy & 0xcL) != 0) {
            this.storeGroup.setVisibility(storeGroupVisibility);
            this.addressText.setVisibility(addressTextVisibility);
            // distanceText shows the label as HTML; the same null check controls both visibilities
            // above.
            KTextViewBindingAdapter.setHtmlText(this.distanceText, storeLabel);
        }
        if ((dirtyFlagsCopy & 0x9L) != 0) {
            // A store change alone touches only hoursText.
            KTextViewBindingAdapter.setHtmlText(this.hoursText, storeName);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is in all three masks, so the store, brand and label views are all redone on the
            // next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by id to the matching setter; the cast throws if the value has the wrong type,
        // and unknown ids return false.
        if (8 == variableId) {
            setBrand((Brand) variable);
        } else if (20 == variableId) {
            setStoreLabel((String) variable);
        } else if (46 == variableId) {
            setStore((Store) variable);
        } else {
            return false;
        }
        return true;
    }
}
