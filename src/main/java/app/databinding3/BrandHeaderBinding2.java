/*
 * Binds a brand header layout to a BrandCouponViewModel. Setting the store marks it dirty and
 * schedules a rebind, and executeBindings maps the store's brandResult and alphaFraction LiveData
 * into a header image URL, a root-layout alpha and a photo URL. Each mapped LiveData is registered
 * under its own local field id, so onFieldChange marks only its bit and the next pass redoes only
 * that output. The setter and the listeners share the dirty bits under this object's lock, and
 * executeBindings snapshots and clears them before it works.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;

import jp.co.syvarel.app.gusto.R;

import app.coupon.brand.BrandCouponViewModel;
import app.coupon.brand.BrandImageUrlMapper;
import app.coupon.brand.ProgressFadeMapper;
import app.ui.binding2.DraweeViewKt;
import androidx.lifecycle.Transformations;
import mappers.HeaderImageUrlMapper;

public final class BrandHeaderBinding2 extends BrandHeaderBinding {
    /**
     * Maps the brandBackground id to slot 3 of the view array that mapBindings fills, beside the
     * three bound views.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the image, alpha and photo LiveData, 0x8 marks the store, and
     * 0x10 marks a full invalidate. The constructor's invalidateAll replaces this start value with
     * 0x10.
     */
    public long dirtyFlags = -1L;
    public final SimpleDraweeView photo;

    static {
        VIEW_INDICES.put(R.id.brandBackground, 3);
    }

    public BrandHeaderBinding2(View view, DataBindingComponent component) {
        // 4 is the size of the view array: root, brand image, photo and the background found by
        // id.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_INDICES));
    }

    // Receives the views mapped from the layout; unused ones are still type-checked.
    private BrandHeaderBinding2(View view, DataBindingComponent component, Object[] views) {
        super(component, view, (SimpleDraweeView) views[1]);
        final ImageView brandBackground = (ImageView) views[3];
        this.brandImage.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.photo = (SimpleDraweeView) views[2];
        this.photo.setTag(null);
        // Tagging the root with this binding lets the data-binding utilities find the binding
        // again from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setStore(BrandCouponViewModel store) {
        this.store = store;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // 51 is the same variable id that setVariable routes to setStore.
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass and is not lost.
            this.dirtyFlags = 0L;
        }
        final BrandCouponViewModel store = this.store;
        String imageUrl = null;
        String photoUrl = null;
        float alpha;
        // 0x1F is the union of all five bits.
        if ((31L & dirtyFlags) != 0L) {
            // This runs on a full invalidate, a new store or a change of the image LiveData. For
            // example, setStore sets 0x8, which lies in 0x19, 0x1A and 0x1C, so all three outputs
            // are rebuilt. A later alpha-only change sets 0x2, so only the 0x1A test passes.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData imageData;
                if (store != null) {
                    imageData = Transformations.map(store.brandResult, new HeaderImageUrlMapper());
                } else {
                    imageData = null;
                }
                // Registering under local id 0 moves the observer to the new LiveData, or drops it
                // when the value is null, so later changes reach onFieldChange case 0.
                this.updateLiveDataRegistration(0, imageData);
                if (imageData != null) {
                    imageUrl = (String) imageData.getValue();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0L) {
                LiveData alphaData;
                if (store != null) {
                    // distinctUntilChanged stops repeated equal alpha values from setting bit 0x2
                    // again.
                    alphaData = Transformations.distinctUntilChanged(Transformations.map(store.alphaFraction, ProgressFadeMapper.INSTANCE::apply));
                } else {
                    alphaData = null;
                }
                this.updateLiveDataRegistration(1, alphaData);
                Float alphaValue;
                if (alphaData != null) {
                    alphaValue = (Float) alphaData.getValue();
                } else {
                    alphaValue = null;
                }
                if (alphaValue != null) {
                    alpha = alphaValue;
                } else {
                    // A missing store or a value that has not been set leaves the header at alpha
                    // 0.
                    alpha = 0.0f;
                }
            } else {
                alpha = 0.0f;
            }
            if ((dirtyFlags & 0x1CL) != 0L) {
                LiveData photoData;
                if (store != null) {
                    photoData = Transformations.map(store.brandResult, BrandImageUrlMapper.INSTANCE::apply);
                } else {
                    photoData = null;
                }
                this.updateLiveDataRegistration(2, photoData);
                if (photoData != null) {
                    photoUrl = (String) photoData.getValue();
                }
            }
        } else {
            alpha = 0.0f;
        }
        if ((0x19L & dirtyFlags) != 0L) {
            DraweeViewKt.loadImage(this.brandImage, imageUrl);
        }
        // View.setAlpha exists from API 11, so older platforms skip the fade.
        if ((dirtyFlags & 0x1AL) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            DraweeViewKt.loadImage(this.photo, photoUrl);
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
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local field id given to updateLiveDataRegistration, and n2 is 0 for LiveData
        // change reports. Returning true marks the binding for a rebind.
        switch (n) {
            default:
                return false;
            case 2: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (51 == variableId) {
            setStore((BrandCouponViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
