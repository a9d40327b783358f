/*
 * Binds one coupon card. It pushes a coupon detail's thumbnail, name and four price strings into
 * the views and an included price layout, paints the root with a left-to-right gradient from the
 * brand's colors, loads the brand logo and restarts the countdown chip with the coupon's dates.
 * setBrand, clearCouponModel, invalidateAll and changes from the included binding each write a bit
 * into dirtyFlags under the object's lock. executeBindings takes and clears those bits, uses masks
 * over them to redo only the affected views, then runs the included binding's pending bindings in
 * the same pass.
 */
package app.databinding3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import app.ui.binding2.DraweeViewKt;
import app.coupon5.Coupon;
import app.coupon2.CouponCountDownTimer;
import org.threeten.bp.LocalDateTime;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.CountDownChip;
import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandColor;
import jp.co.syvarel.model.api.BrandImage;
import org.threeten.bp.temporal.ChronoUnit;
import textui.KTextViewBindingAdapter;
import kotlin.Pair;

public final class CouponItemBinding5 extends AbstractCouponBrandBinding {
    
    public static final ViewDataBinding.IncludedLayouts includes;
    
    public static final SparseIntArray viewIds;
    static {
        // Nine slots for mapBindings; slot 0, the root, includes the view_coupon_price layout,
        // whose binding is placed in slot 5 and later read as the price binding.
        includes = new ViewDataBinding.IncludedLayouts(9);
        String[] includedLayouts = new String[1];
        includedLayouts[0] = "view_coupon_price";
        includes.setIncludes(0,
            includedLayouts, new int[]{
            5}, new int[]{
            R.layout.view_coupon_price});

        // Views located by id: the brandImage id goes to slot 6, which the constructor reads as a
        // CardView, titleTop goes to 7 and touchFeedbackContainer to 8.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.brandImage, 6);
        viewIds.put(R.id.titleTop, 7);
        viewIds.put(R.id.touchFeedbackContainer, 8);
    }
    /**
     * Bits: 0x1 price binding changed, 0x2 brand set, 0x4 coupon model cleared, 0x8 full
     * invalidation. The constructor's invalidateAll overwrites this initial value with 0x8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final SimpleDraweeView logoImage;

    public CouponItemBinding5(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private CouponItemBinding5(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        // Slot 1 becomes the inherited brandImage field, which executeBindings loads with the
        // coupon thumbnail; slot 2 is the logo, 3 the chip, 4 the title, 5 the included price
        // binding and 8 the touch container.
        super(bindingComponent, view, (SimpleDraweeView) topLevelBinding[1], (TextFieldsBaseBinding) topLevelBinding[5], (CountDownChip) topLevelBinding[3], (TextView) topLevelBinding[4], (FrameLayout) topLevelBinding[8]);
        final  CardView  cardView = (CardView)topLevelBinding [6];
        final  Space  titleTop = (Space)topLevelBinding [7];

        // Clears the tags that mapBindings used to find these views.
        this.brandImage.setTag(null);

        this.rootLayout = (ConstraintLayout)topLevelBinding [0];

        this.rootLayout.setTag(null);

        this.logoImage = (SimpleDraweeView)topLevelBinding [2];

        this.logoImage.setTag(null);

        // Registering the included price binding as contained routes its rebind requests through
        // this binding.
        if (this.priceBinding != null) {
            setContainedBinding(this.priceBinding);
        }

        this.countDownChip.setTag(null);
        this.titleText.setTag(null);
        // Tagging the root lets the framework return this instance when asked for the view's
        // binding; invalidateAll then schedules the first full bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // The included binding gets the same owner, so its observers follow this card's lifecycle.
        super.setLifecycleOwner(owner);
        priceBinding.setLifecycleOwner(owner);
    }
    
    @Override
    public final void setBrand(Brand Brand) {
        // The argument is kept as the bound brand
        this.mBrand = Brand;
        // Dirty bits are changed only under this lock, matching the swap in executeBindings, so a
        // bit set during a pass is kept for the next one.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 8 is the one setVariable routes to setBrand.
        notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public final void clearCouponModel() {
        // With the model null, the next pass passes null for the thumbnail, title and price texts
        // and gives the chip null dates with zero remaining time.
        this.mCouponModel = null;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means the rest of the pass works on a snapshot;
            // setter calls made meanwhile set fresh bits and trigger another pass.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final  LocalDateTime  couponStartDate;
        final  String  couponBeforePrice;
        final  BrandColor  brandBrandColor;
        final  String  brandImageSmallLogoUrl;
        final  Brand  brand = this.mBrand;
        final  Coupon.CouponDetail  couponModel = this.mCouponModel;
        final  LocalDateTime  couponEndDate;
        final  String  brandColorGradientToColor;
        final  String  couponAfterPrice;
        final  String  couponName;
        final  String  couponBeforePriceTax;
        final  BrandImage  brandImage;
        final  String  couponAfterPriceTax;
        final  String  couponMainImageThumbUrl;
        final  String  brandColorGradientFromColor;
        // The 0xe mask covers brand, coupon and full invalidation; when only 0x1 is set, every
        // derived value stays null and just the included binding runs.
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            // read brand
            final  BrandColor  color = (brand != null) ? brand.getColor() : null;
            // read couponModel
            final  LocalDateTime startDate = (couponModel != null) ? couponModel.getStartDate() : null;
            final  LocalDateTime endDate = (couponModel != null) ? couponModel.getEndDate() : null;
            couponStartDate = startDate;
            couponEndDate = endDate;
            // The 0xa mask means brand or full invalidation: the gradient colors come from the
            // brand color, and a null brand or color leaves both null.
            if (((dirtyFlagsCopy & 0xaL) != 0)) {
                if (color != null) {
                    // read brand.color.gradientToColor
                    final  String gradientTo = color.getGradientToColor();
                    // read brand.color.gradientFromColor
                    final  String gradientFrom = color.getGradientFromColor();
                    brandColorGradientToColor = gradientTo;
                    brandBrandColor = color;
                    brandColorGradientFromColor = gradientFrom;
                }
                else {
                    brandColorGradientToColor = null;
                    brandBrandColor = color;
                    brandColorGradientFromColor = null;
                }
            }
            else {
                brandColorGradientToColor = null;
                brandBrandColor = color;
                brandColorGradientFromColor = null;
            }


            // The logo URL follows the same 0xa mask; a brand without an image gives a null URL.
            if (((dirtyFlagsCopy & 0xaL) != 0)) {
                // read brand.image
                final  BrandImage image = (brand != null) ? brand.getImage() : null;
                if (image != null) {
                    // read brand.image.smallLogoUrl
                    final  String smallLogoUrl = image.getSmallLogoUrl();
                    brandImage = image;
                    brandImageSmallLogoUrl = smallLogoUrl;
                }
                else {
                    brandImage = image;
                    brandImageSmallLogoUrl = null;
                }
            }
            else {
                brandImage = null;
                brandImageSmallLogoUrl = null;
            }


            // The 0xc mask means coupon or full invalidation; a null model nulls all six strings.
            if (((dirtyFlagsCopy & 0xcL) != 0)) {
                if (couponModel != null) {
                    // read couponModel.afterPrice
                    final  String afterPrice = couponModel.getAfterPrice();
                    // read couponModel.name
                    final  String name = couponModel.getName();
                    // read couponModel.beforePriceTax
                    final  String beforePriceTax = couponModel.getBeforePriceTax();
                    // read couponModel.afterPriceTax
                    final  String afterPriceTax = couponModel.getAfterPriceTax();
                    // read couponModel.mainImageThumbUrl
                    final  String mainImageThumbUrl = couponModel.getMainImageThumbUrl();
                    // read couponModel.beforePrice
                    final  String beforePrice = couponModel.getBeforePrice();
                    couponAfterPrice = afterPrice;
                    couponName = name;
                    couponBeforePriceTax = beforePriceTax;
                    couponAfterPriceTax = afterPriceTax;
                    couponMainImageThumbUrl = mainImageThumbUrl;
                    couponBeforePrice = beforePrice;
                }
                else {
                    couponAfterPrice = null;
                    couponName = null;
                    couponBeforePriceTax = null;
                    couponAfterPriceTax = null;
                    couponMainImageThumbUrl = null;
                    couponBeforePrice = null;
                }
            }
            else {
                couponAfterPrice = null;
                couponName = null;
                couponBeforePriceTax = null;
                couponAfterPriceTax = null;
                couponMainImageThumbUrl = null;
                couponBeforePrice = null;
            }
        }
        else {
            couponStartDate = null;
            couponBeforePrice = null;
            brandBrandColor = null;
            brandImageSmallLogoUrl = null;
            couponEndDate = null;
            brandColorGradientToColor = null;
            couponAfterPrice = null;
            couponName = null;
            couponBeforePriceTax = null;
            brandImage = null;
            couponAfterPriceTax = null;
            couponMainImageThumbUrl = null;
            brandColorGradientFromColor = null;
        }
        // The included layout gets the prices as first to fourth text in this order: after price,
        // after-price tax, before price, before-price tax.
        if ((dirtyFlagsCopy & 0xcL) != 0) {
            DraweeViewKt.loadImage(this.brandImage, couponMainImageThumbUrl);
            this.priceBinding.setFirstText(couponAfterPrice);
            this.priceBinding.setSecondText(couponAfterPriceTax);
            this.priceBinding.setThirdText(couponBeforePrice);
            this.priceBinding.setFourthText(couponBeforePriceTax);
            KTextViewBindingAdapter.setHtmlText(this.titleText, couponName);
        }
        // Example: a from-color of "#FF0000" and a null to-color give left = 0xFFFF0000 and right
        // = -1, so the root fades from red on the left to white on the right.
        if ((dirtyFlagsCopy & 0xaL) != 0) {
            View view = this.rootLayout;
            // Colors that cannot be parsed fall back to white
            int right = -1;
            int left = -1;
            try {
                left = Color.parseColor(brandColorGradientFromColor);
            } catch (IllegalArgumentException | NullPointerException e) {}
            try {
                right = Color.parseColor(brandColorGradientToColor);
            } catch (IllegalArgumentException | NullPointerException e) {}
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{left, right}));
            DraweeViewKt.loadImage(this.logoImage, brandImageSmallLogoUrl);
        }
        // Only a full invalidation sets the first two price text colors to white; brand or coupon
        // changes alone leave them as they are.
        if ((dirtyFlagsCopy & 0x8L) != 0) {
            this.priceBinding.setFirstResId(ViewDataBinding.getColorFromResource(getRoot(), R.color.white));
            this.priceBinding.setSecondResId(ViewDataBinding.getColorFromResource(getRoot(), R.color.white));
        }
        // This runs when the brand or the coupon changed, so a brand-only change also replaces the
        // running timer with one started from the current remaining time.
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            CountDownChip chip = this.countDownChip;
            chip.setDate(new Pair<>(couponStartDate, couponEndDate));
            chip.setColor(brandBrandColor);
            ChronoUnit unit = ChronoUnit.MILLIS;
            LocalDateTime now = LocalDateTime.now();
            // Milliseconds from now to the end date, for example 90000 for an end 90 seconds
            // ahead; a past end gives a negative count and a null end gives 0.
            long remainingMillis = (couponEndDate != null) ? now.until(couponEndDate, unit) : 0L;
            CountDownTimer timer = chip.getTimer();
            if (timer != null) {
                // The old timer is cancelled before the field is replaced with a newly
                // started one.
                timer.cancel();
            }
            // The timer is built with a 5000 ms interval; start returns the timer itself, so the
            // started instance is the one stored on the chip.
            long intervalMillis = TimeUnit.SECONDS.toMillis(5L);
            chip.setTimer(new CouponCountDownTimer(remainingMillis, chip, intervalMillis).start());
            // Without a coupon there are no dates, which refresh cannot compare against
            if (couponEndDate != null) {
                chip.refresh();
            }
        }
        // Flushes the included price binding's pending values, including the texts set above, in
        // this same pass.
        executeBindingsOn(priceBinding);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers waiting for a settled view
        // wait for both bindings.
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing: 0x8 is in every mask executeBindings tests, so the
            // whole card is rebound, and the included binding is reset too.
            dirtyFlags = 0x8L;
        }
        priceBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        // Local field 0 is the included price binding, the only one registered.
        switch(variationId) {
            case 0: {
                return onChangePriceBinding((TextFieldsBaseBinding) object, fieldId);
            }
        }
        return false;
    }
    
    private boolean onChangePriceBinding(TextFieldsBaseBinding assignment, int fieldId) {
        // Field id 0 sets 0x1 and returns true, which makes the framework schedule a rebind; other
        // ids report no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8, the brand, is accepted; any other id returns false and changes nothing.
        if (8 == variableId) {
            setBrand((Brand) variable);
        } else {
            return false;
        }
        return true;
    }
}
