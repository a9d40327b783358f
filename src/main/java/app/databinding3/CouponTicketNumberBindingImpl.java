/*
 * Renders a CardActionViewModel into a brand logo and a coupon number text tinted with the brand's
 * main color. setCoupon stores the model, marks bit 0x1 and schedules a rebind. executeBindings
 * walks from detailCoupon to brand and then to its color and image, stopping at any null link. It
 * then loads the logo URL, sets the number text and parses the color. The card view found by id at
 * slot 3 is not bound.
 */
package app.databinding3;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import app.coupon3.DetailCoupon;
import app.ui.binding2.DraweeViewKt;
import couponlist.CardActionViewModel;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandColor;
import jp.co.syvarel.model.api.BrandImage;

public final class CouponTicketNumberBindingImpl extends CouponTicketNumberBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // Maps the cardNumber id to slot 3.
        sViewsWithIds.put(R.id.cardNumber, 3);
    }

    public CouponTicketNumberBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root, 1 the logo, 2 the number text and 3 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CouponTicketNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SimpleDraweeView) bindings[1], (TextView) bindings[2]
            );
        MaterialCardView cardNumber = (MaterialCardView) bindings[3];
        this.brandImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.numberText.setTag(null);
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
        // 21 is the coupon variable id, which setCoupon announces again.
        if (21 == variableId) {
            setCoupon((CardActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCoupon(@Nullable CardActionViewModel Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardActionViewModel viewModel = mCoupon;
        // Mask 0x3 covers both a new coupon and a full invalidation. When the result is zero, no
        // view is touched.
        long couponFlags = dirtyFlags & 0x3L;
        String viewModelDetailCouponNumber = null;
        String viewModelDetailBrandColorMainColor = null;
        String viewModelDetailBrandImageSmallLogoUrl = null;

        if (couponFlags != 0) {
            DetailCoupon viewModelDetailCoupon = null;
            if (viewModel != null) {
                // The placeholder text comes from the root view's context, so it follows that
                // context's current resources.
                Context context = getRoot().getContext();
                viewModelDetailCouponNumber = context.getString(R.string.coupon_default_display_number);
                // Precondition: a non-null model must return a non-null detailCoupon whose
                // getCoupon is non-null, because both are dereferenced here without a check.
                DetailCoupon detailCoupon = viewModel.getDetailCoupon();
                // the placeholder stays only while the number is hidden and not revealed
                if (!detailCoupon.isNumberHidden() || viewModel.isNumberRevealed()) {
                    viewModelDetailCouponNumber = detailCoupon.getCoupon().getNumber();
                }
                // read viewModel.detailCoupon
                viewModelDetailCoupon = viewModel.getDetailCoupon();
            }

            // With a null model, viewModelDetailCoupon stays null, so the brand, logo URL and
            // color all stay null.
            Brand viewModelDetailBrand = null;
            if (viewModelDetailCoupon != null) {
                // read viewModel.detailCoupon.brand
                viewModelDetailBrand = viewModelDetailCoupon.getBrand();
            }

            BrandColor viewModelDetailBrandColor = null;
            BrandImage viewModelDetailBrandImage = null;
            if (viewModelDetailBrand != null) {
                // read viewModel.detailCoupon.brand.color
                viewModelDetailBrandColor = viewModelDetailBrand.getColor();
                // read viewModel.detailCoupon.brand.image
                viewModelDetailBrandImage = viewModelDetailBrand.getImage();
            }

            if (viewModelDetailBrandColor != null) {
                // read viewModel.detailCoupon.brand.color.mainColor
                viewModelDetailBrandColorMainColor = viewModelDetailBrandColor.getMainColor();
            }
            if (viewModelDetailBrandImage != null) {
                // read viewModel.detailCoupon.brand.image.smallLogoUrl
                viewModelDetailBrandImageSmallLogoUrl = viewModelDetailBrandImage.getSmallLogoUrl();
            }
        }

        if (couponFlags != 0) {
            // A null URL is passed straight to loadImage.
            DraweeViewKt.loadImage(this.brandImage, viewModelDetailBrandImageSmallLogoUrl);
            // With a null model the number text is set to null.
            TextViewBindingAdapter.setText(this.numberText, viewModelDetailCouponNumber);
            // a missing or unparsable color falls back to black
            int numberTextColor = Color.BLACK;
            // Color.parseColor takes #RRGGBB, #AARRGGBB or a few color names and throws
            // IllegalArgumentException otherwise. For example, "#336699" sets that color, while
            // "336699" goes to the catch.
            if (viewModelDetailBrandColorMainColor != null) {
                try {
                    numberTextColor = Color.parseColor(viewModelDetailBrandColorMainColor);
                } catch (Exception e) {
                    numberTextColor = Color.BLACK;
                }
            }
            // The color is applied on every matching pass, so switching to a model without a color
            // resets a tinted number to black.
            this.numberText.setTextColor(numberTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
