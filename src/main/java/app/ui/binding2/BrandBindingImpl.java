/*
 * Binds one brand to its layout. Each setBrand call stores the value, marks it dirty and asks for
 * a rebind. When the rebind runs, executeBindings takes and clears the dirty bits under the object
 * lock, reads the brand's small logo URL and hands it to DraweeViewKt.loadImage. Bit 0x1 means the
 * brand changed and 0x2 means a full refresh; either one triggers the update.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class BrandBindingImpl extends BrandBinding {

    public BrandBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a two-slot array with the layout's views by their binding tags; no id
        // table is passed, so slot 0 is the card and slot 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private BrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
              , (com.google.android.material.card.MaterialCardView) bindings[0]
);
        // Clearing the binding tags after mapping leaves no marker on the views; the root then
        // keeps this binding under the dataBinding id.
        this.image.setTag(null);
        this.card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs even if setBrand is
        // never called.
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
    public final void setBrand(jp.co.syvarel.model.api.Brand Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires id 8, the same id setVariable accepts; the view changes only when the scheduled
        // pass runs.
        notifyPropertyChanged(8);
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
            // Copy and clear happen in one locked step, so a setBrand during the pass sets bit 0x1
            // again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String brandImageImageSmallLogoUrl = null;
        jp.co.syvarel.model.api.Brand brand = mBrand;
        jp.co.syvarel.model.api.BrandImage brandImage = null;

        // With a null brand or a null brand.image, the URL stays null and null is still passed to
        // loadImage, so the image call is made rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (brand != null) {
                    // read brand.image
                    brandImage = brand.getImage();
                }

                if (brandImage != null) {
                    // read brand.image.smallLogoUrl
                    brandImageImageSmallLogoUrl = brandImage.getSmallLogoUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            DraweeViewKt.loadImage(this.image, brandImageImageSmallLogoUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a check, so a value of another type throws ClassCastException; any other
        // id returns false.
        if (8 == variableId) {
            setBrand((jp.co.syvarel.model.api.Brand) variable);
        } else {
            return false;
        }
        return true;
    }
}
