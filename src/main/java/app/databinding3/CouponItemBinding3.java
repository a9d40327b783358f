/*
 * Binds one coupon list row. setViewModel and invalidateAll mark bits in dirtyFlags under the
 * object lock and request a rebind. executeBindings takes a snapshot of those bits and clears
 * them, and recomputes every derived value from the CouponDpo only when bit 4 (new view model) or
 * bit 8 (full invalidate) is set. It then pushes visibilities, texts, images and colors into the
 * row's views and three included bindings, and finally runs those included bindings. onFieldChange
 * marks bits 1 and 2 when an included binding reports a change; those bits alone recompute nothing
 * here.
 */
package app.databinding3;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ui.binding2.DraweeViewKt;
import app.ui.binding2.TextViewKt;
import app.coupon3.CouponItem;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandImage;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponStamp;
import jp.co.syvarel.model.api.CouponTargetAccount;
import app.model.UsedCoupon;
import couponlist.CouponDpo;

public final class CouponItemBinding3 extends CouponItemBinding2 {
    /**
     * Describes the three layouts included under view slot 2. It is built once in the static block
     * and passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to fixed slots 24 to 34 for views that have an id but no binding expression.
     * The constructor reads those slots by index, so these numbers must match its casts.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 and bit 2 come from onFieldChange, bit 4 from setViewModel and bit 8 from
     * invalidateAll. The initial -1 makes hasPendingBindings true before the first invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout priceContainer;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final EmptyBinding memberImageBinding;
    public final ImageView stampIcon1;
    public final ImageView stampIcon2;
    public final ImageView stampIcon3;
    public final ImageView stampIcon4;
    public final ImageView stampIcon5;
    // The base binding names these views otherwise (brand image, coupon logo, before-show button, label).
    public final SimpleDraweeView couponImage = thumbnail;
    public final SimpleDraweeView couponLogo = logoImage;
    public final MaterialButton beforeShowView = actionButton;
    public final TextView labelText = statusText;

    static {
        // 35 is the total number of view slots (0 to 34) that mapBindings fills.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(35);
        includedLayouts = layouts;
        // The includes sit inside slot 2 and land in slots 21, 22 and 23. The three arrays pair by
        // position: layout name, slot and resource.
        layouts.setIncludes(2, new String[]{"view_member_coupon_image", "view_coupon_onetime_used_image", "view_coupon_price_vertical"}, new int[]{21, 22, 23}, new int[]{R.layout.view_member_coupon_image, R.layout.view_coupon_onetime_used_image, R.layout.view_coupon_price_vertical});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card, 24);
        sparseIntArray.put(R.id.couponStamps, 25);
        sparseIntArray.put(R.id.endGuide, 26);
        sparseIntArray.put(R.id.startGuide, 27);
        sparseIntArray.put(R.id.timeLimitSuffix, 28);
        sparseIntArray.put(R.id.spaceTitle, 29);
        sparseIntArray.put(R.id.barrierBottomTitleOrBrandImage, 30);
        sparseIntArray.put(R.id.nextAvailableDays, 31);
        sparseIntArray.put(R.id.maxProduct, 32);
        sparseIntArray.put(R.id.comment, 33);
        sparseIntArray.put(R.id.buttonContainer, 34);
    }

    public CouponItemBinding3(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and returns a 35-entry array indexed by the slot
        // numbers set up in the static block.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 35, includedLayouts, viewsWithIds));
    }

    private CouponItemBinding3(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] objArr) {
        // The order of the casts must follow the base constructor's parameter order. Each slot
        // index must match the view type placed there, or the cast throws ClassCastException.
        super(bindingComponent, view, (SimpleDraweeView) objArr[9], (CardView) objArr[24], (TextView) objArr[33], (SimpleDraweeView) objArr[3], (TextView) objArr[32], (TextView) objArr[31], (MaterialButton) objArr[14], (DiagonalPriceBinding) objArr[23], (MaterialButton) objArr[20], (TextView) objArr[11], (TextView) objArr[10], (TextView) objArr[12], (TextView) objArr[1], (MaterialButton) objArr[16], (MaterialButton) objArr[19], (MaterialButton) objArr[17], (EmptyBaseBinding) objArr[22]);
        // Clearing the tags removes the markers used to locate bound views, so later code can use
        // setTag freely.
        this.couponImage.setTag((Object) null);
        this.couponLogo.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[13];
        this.priceContainer = linearLayout;
        linearLayout.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) objArr[15];
        this.firstFrame = frameLayout;
        frameLayout.setTag((Object) null);
        FrameLayout frameLayout2 = (FrameLayout) objArr[18];
        this.secondFrame = frameLayout2;
        frameLayout2.setTag((Object) null);
        ((ConstraintLayout) objArr[2]).setTag((Object) null);
        EmptyBinding emptyBinding = (EmptyBinding) objArr[21];
        this.memberImageBinding = emptyBinding;
        // Included bindings are registered only when present; setContainedBinding links them to
        // this binding's rebind cycle.
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        ImageView imageView = (ImageView) objArr[4];
        this.stampIcon1 = imageView;
        imageView.setTag((Object) null);
        ImageView imageView2 = (ImageView) objArr[5];
        this.stampIcon2 = imageView2;
        imageView2.setTag((Object) null);
        ImageView imageView3 = (ImageView) objArr[6];
        this.stampIcon3 = imageView3;
        imageView3.setTag((Object) null);
        ImageView imageView4 = (ImageView) objArr[7];
        this.stampIcon4 = imageView4;
        imageView4.setTag((Object) null);
        ImageView imageView5 = (ImageView) objArr[8];
        this.stampIcon5 = imageView5;
        imageView5.setTag((Object) null);
        this.beforeShowView.setTag((Object) null);
        ViewDataBinding viewDataBinding = this.couponView;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.secondaryButton.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.descText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        ViewDataBinding viewDataBinding2 = this.footerView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        // Stores this binding on the root view so the library can look it up from the view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so views never show layout defaults once a frame is
        // drawn.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner down so that any lifecycle-aware data in the included bindings
        // observes with it.
        this.memberImageBinding.setLifecycleOwner(owner);
        this.footerView.setLifecycleOwner(owner);
        this.couponView.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(CouponDpo viewModel) {
        // The field is set before the dirty bit, so a rebind triggered by the bit always reads the
        // new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 21 is the same variable id that setVariable dispatches on.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a copy of the flags and clears them inside the lock. A setViewModel that
            // arrives during binding sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CouponDpo model = this.viewModel;
        // Either a new model (bit 4) or a full invalidate (bit 8) forces every model-derived value
        // to be recomputed.
        long modelDirty = dirtyFlags & 0xcL;
        int usableVisibility;
        int labelColor;
        int takeoutVisibility;
        CharSequence priceText;
        int priceVisibility;
        int appPayVisibility;
        int labelVisibility;
        org.threeten.bp.LocalDateTime expiryDate;
        String taxIncludedPrice;
        int luckySetVisibility;
        String subtitle;
        int memberOnlyVisibility;
        String buttonText;
        String brandImageUrl;
        int takeoutStampVisibility;
        int memberVisibility;
        int beforeShowVisibility;
        int itemMissingVisibility;
        int anpanmanVisibility;
        String couponImageUrl;
        int hotVisibility;
        int coffeeVisibility;
        if (modelDirty != 0L) {
            boolean appPay;
            boolean beforeShow;
            boolean isItemMissing;
            boolean tapAtCheckout;
            boolean usable;
            Brand brand;
            boolean takeout;
            CouponItem couponItem;
            boolean grayedOut;
            if (model != null) {
                // App-pay applies only to items that are present and have show type APP_PAY_ONLY
                // or AFTER_AND_APP_PAY.
                if (!model.isItemMissing()) {
                    CouponItem showTypeItem = model.couponItem;
                    appPay = showTypeItem.getShowType() == CouponShowType.APP_PAY_ONLY
                            || showTypeItem.getShowType() == CouponShowType.AFTER_AND_APP_PAY;
                } else {
                    appPay = false;
                }
                // Example: an item that is present, with showBefore true and show type
                // BEFORE_SHOW, gives true, so beforeShowView becomes visible.
                beforeShow = !model.isItemMissing() && model.showBefore
                        && model.couponItem.getShowType() == CouponShowType.BEFORE_SHOW;
                Context context = getRoot().getContext();
                // Throws if the root has no context instead of passing null on.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                CouponItem priceItem = model.couponItem;
                // Both sizes are read as pixel dimensions from resources. Price, tax price and
                // title come from the coupon item even when the item is missing.
                priceText = CouponPriceText.priceText(context, priceItem.getTitle(), priceItem.getCoupon().getPrice(),
                        priceItem.getCoupon().getTaxPrice(),
                        context.getResources().getDimensionPixelSize(R.dimen.coupon_order_before_price_tax_size),
                        context.getResources().getDimensionPixelSize(R.dimen.coupon_order_before_price_size), -8);
                CouponItem taxItem = model.couponItem;
                // Builds the tax-included price label; failures resolve to no label.
                Object taxIncludedResult;
                try {
                    String rawPrice = taxItem.getCoupon().getPriceText();
                    // A null or blank price text gives no label, so the secondary text is cleared.
                    if (rawPrice == null || kotlin.text.StringsKt.isBlank(rawPrice)) {
                        taxIncludedResult = null;
                    } else {
                        String rangePrice = taxItem.getCoupon().getPriceText();
                        if (rangePrice != null && CouponPriceText.isPriceRange(rangePrice)) {
                            String splitSource = taxItem.getCoupon().getPriceText();
                            List<?> prices = splitSource != null ? CouponPriceText.splitPriceRange(splitSource) : null;
                            // Only the first two parts of a split range are used. Fewer than two
                            // fall back to the whole price text after the prefix.
                            if (prices != null && prices.size() >= 2) {
                                Object lowest = prices.get(0);
                                Object highest = prices.get(1);
                                taxIncludedResult = "税込¥" + lowest + "\u301c¥" + highest;
                            } else {
                                taxIncludedResult = "税込¥" + taxItem.getCoupon().getPriceText();
                            }
                        } else {
                            taxIncludedResult = "税込¥" + taxItem.getCoupon().getPriceText();
                        }
                    }
                } catch (Throwable th) {
                    // Any exception while building the label becomes a Result failure, which the
                    // next step turns into null.
                    taxIncludedResult = kotlin.ResultKt.createFailure(th);
                }
                // Only a result of type Result.Failure becomes null. Any other result must be a String,
                // or this cast throws.
                taxIncludedPrice = (String) (taxIncludedResult instanceof kotlin.Result.Failure ? null : taxIncludedResult);
                // Missing items are handled through several flags: they show the missing frame,
                // gray the label and turn off appPay, beforeShow, usable and takeout.
                isItemMissing = model.isItemMissing();
                tapAtCheckout = model.tapAtCheckout;
                // Trace for usable: with limit reached and suspended both null and showBefore
                // true, show type AFTER_SHOW gives true. BEFORE_SHOW or APP_PAY_ONLY gives false,
                // which hides firstFrame.
                if (!model.isItemMissing()) {
                    CouponItem usableItem = model.couponItem;
                    Boolean isLimitReached = usableItem.getCoupon().isLimitReached();
                    if (isLimitReached == null || !isLimitReached.booleanValue()) {
                        Boolean isSuspended = usableItem.getCoupon().isSuspended();
                        usable = (isSuspended == null || !isSuspended.booleanValue())
                                && (!model.showBefore || usableItem.getShowType() == CouponShowType.AFTER_SHOW
                                        || usableItem.getShowType() == CouponShowType.AFTER_AND_APP_PAY)
                                && usableItem.getShowType() != CouponShowType.APP_PAY_ONLY;
                    } else {
                        usable = false;
                    }
                } else {
                    usable = false;
                }
                brand = model.getBrand();
                // The type must equal the literal exactly; areEqual also accepts a null type and
                // gives false.
                takeout = kotlin.jvm.internal.Intrinsics.areEqual(model.couponItem.getCoupon().getType(), "takeout") && !model.isItemMissing();
                couponItem = model.couponItem;
                // Grayed-out state always matches isItemMissing here; it only picks the label
                // color.
                grayedOut = model.isItemMissing();
            } else {
                // A null model leaves every flag false and every text null. Most views then end up
                // GONE, while priceContainer stays visible because memberOnly is false.
                taxIncludedPrice = null;
                isItemMissing = false;
                tapAtCheckout = false;
                grayedOut = false;
                usable = false;
                brand = null;
                priceText = null;
                takeout = false;
                couponItem = null;
                appPay = false;
                beforeShow = false;
            }
            if (modelDirty != 0L) {
                // Each condition ORs one bit of a pair into the local copy. All these bits lie
                // above bit 3, so the 0xc tests that follow keep the same result as modelDirty.
                dirtyFlags |= appPay ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= beforeShow ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= isItemMissing ? 128L : 64L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= tapAtCheckout ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= usable ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= takeout ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= grayedOut ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so each flag maps straight to shown or
            // removed.
            appPayVisibility = appPay ? 0 : 8;
            beforeShowVisibility = beforeShow ? 0 : 8;
            itemMissingVisibility = isItemMissing ? 0 : 8;
            // The text is resolved through the button's own resources, so it follows that view's
            // configuration.
            if (tapAtCheckout) {
                buttonText = this.primaryButton.getResources().getString(R.string.coupon_order_tap_at_checkout);
            } else {
                buttonText = this.primaryButton.getResources().getString(R.string.coupon_use_coupon);
            }
            usableVisibility = usable ? 0 : 8;
            takeoutVisibility = takeout ? 0 : 8;
            // Grayed-out rows use base_secondary for the label; all others use greyishBrown.
            labelColor = ViewDataBinding.getColorFromResource(this.labelText, grayedOut ? R.color.base_secondary : R.color.greyishBrown);
            // A null brand or brand image leaves the URL null, which is then passed to loadImage
            // as is.
            BrandImage brandImage = brand != null ? brand.getImage() : null;
            boolean takeoutStamp;
            boolean memberOnly;
            Integer labelResId;
            boolean luckySet;
            boolean hasTitle;
            boolean anpanman;
            boolean coffee;
            boolean hot;
            if (couponItem != null) {
                takeoutStamp = couponItem.containsStamp(CouponStamp.TAKEOUT);
                // FirstTime items always use their own expiry. Other items prefer the used-coupon
                // limit and fall back to the item expiry when there is no context or no limit.
                if (couponItem instanceof CouponItem.FirstTime) {
                    expiryDate = couponItem.getExpiryDate();
                } else {
                    UsedCoupon usedCoupon = couponItem.getContext();
                    if (usedCoupon != null) {
                        expiryDate = usedCoupon.getLimit();
                        if (expiryDate == null) {
                            expiryDate = couponItem.getExpiryDate();
                        }
                    } else {
                        expiryDate = couponItem.getExpiryDate();
                    }
                }
                // Member-only means the coupon targets members and the user is not logged in. It
                // shows the member image and secondaryButton and hides priceContainer.
                memberOnly = couponItem.getCoupon().getTargetAccount() == CouponTargetAccount.MEMBER && !couponItem.isLoggedIn();
                // Only whether this is null matters in this method: null hides countText.
                labelResId = couponItem.getLabelResId();
                luckySet = couponItem.containsStamp(CouponStamp.LUCKY_SET);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(getRoot().getContext(), "context");
                if (couponItem instanceof CouponItem.Geo) {
                    // Binding a geo coupon item ends in a NullPointerException.
                    throw null;
                }
                subtitle = couponItem.getSubtitle();
                // A title present means the included price view is shown; no title gives GONE.
                hasTitle = couponItem.getTitle() != null;
                anpanman = couponItem.containsStamp(CouponStamp.ANPANMAN);
                couponImageUrl = couponItem.getCoupon().getImageUrl();
                coffee = couponItem.containsStamp(CouponStamp.GS_COFFEE);
                hot = couponItem.containsStamp(CouponStamp.HOT);
            } else {
                expiryDate = null;
                labelResId = null;
                subtitle = null;
                couponImageUrl = null;
                memberOnly = false;
                hot = false;
                hasTitle = false;
                takeoutStamp = false;
                luckySet = false;
                anpanman = false;
                coffee = false;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= takeoutStamp ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= memberOnly ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= luckySet ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= hasTitle ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= anpanman ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= coffee ? 512L : 256L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= hot ? 134217728L : 67108864L;
            }
            // Turns the stamp and title flags into visibilities the same way, 0 when true and 8
            // when false.
            brandImageUrl = brandImage != null ? brandImage.getUrl() : null;
            takeoutStampVisibility = takeoutStamp ? 0 : 8;
            // Kept as its own flag because priceContainer's visibility is the inverse of
            // memberOnly.
            boolean notMemberOnly = !memberOnly;
            memberOnlyVisibility = memberOnly ? 0 : 8;
            boolean noLabel = labelResId == null;
            luckySetVisibility = luckySet ? 0 : 8;
            priceVisibility = hasTitle ? 0 : 8;
            anpanmanVisibility = anpanman ? 0 : 8;
            coffeeVisibility = coffee ? 0 : 8;
            hotVisibility = hot ? 0 : 8;
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= notMemberOnly ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= noLabel ? 33554432L : 16777216L;
            }
            memberVisibility = notMemberOnly ? 0 : 8;
            // Inverted on purpose: a missing label resource hides the view, and any id shows it.
            labelVisibility = noLabel ? 8 : 0;
        } else {
            // These placeholders are never applied, because the apply block below needs the same
            // bits that were zero here.
            couponImageUrl = null;
            brandImageUrl = null;
            buttonText = null;
            subtitle = null;
            expiryDate = null;
            taxIncludedPrice = null;
            priceText = null;
            beforeShowVisibility = 0;
            coffeeVisibility = 0;
            anpanmanVisibility = 0;
            luckySetVisibility = 0;
            usableVisibility = 0;
            itemMissingVisibility = 0;
            memberOnlyVisibility = 0;
            priceVisibility = 0;
            memberVisibility = 0;
            takeoutStampVisibility = 0;
            hotVisibility = 0;
            labelColor = 0;
            labelVisibility = 0;
            takeoutVisibility = 0;
            appPayVisibility = 0;
        }
        // Views are written only when model-derived values were recomputed. A change reported by
        // an included binding alone skips this block.
        if ((dirtyFlags & 0xcL) != 0L) {
            DraweeViewKt.loadImage(this.couponImage, brandImageUrl);
            DraweeViewKt.loadImage(this.couponLogo, couponImageUrl);
            this.priceContainer.setVisibility(memberVisibility);
            this.firstFrame.setVisibility(usableVisibility);
            this.secondFrame.setVisibility(itemMissingVisibility);
            // The included member image shares memberOnlyVisibility with secondaryButton, so the
            // two always show together.
            this.memberImageBinding.getRoot().setVisibility(memberOnlyVisibility);
            this.stampIcon1.setVisibility(takeoutStampVisibility);
            this.stampIcon2.setVisibility(hotVisibility);
            this.stampIcon3.setVisibility(luckySetVisibility);
            this.stampIcon4.setVisibility(anpanmanVisibility);
            this.stampIcon5.setVisibility(coffeeVisibility);
            this.beforeShowView.setVisibility(beforeShowVisibility);
            // The included price binding receives both the title-based visibility and the two
            // price texts; a null secondary text clears its label.
            this.couponView.getRoot().setVisibility(priceVisibility);
            this.couponView.setPrimaryText(priceText);
            this.couponView.setSecondaryText(taxIncludedPrice);
            this.secondaryButton.setVisibility(memberOnlyVisibility);
            this.labelText.setTextColor(labelColor);
            TextView textView = this.descText;
            // The date pattern comes from a string resource, and expiryDate may be null when there
            // is no item.
            TextViewKt.setFormattedDate(textView, textView.getResources().getString(R.string.coupon_recommend_date_format), expiryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, subtitle);
            this.countText.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, buttonText);
            this.cancelButton.setVisibility(takeoutVisibility);
            this.confirmButton.setVisibility(appPayVisibility);
        }
        // Colors are fixed resources, so they are set only on a full invalidate (bit 8), not on
        // every model change.
        if ((dirtyFlags & 8L) != 0L) {
            this.couponView.setPrimaryColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.scarlet));
            this.couponView.setSecondaryColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.greyishBrown));
        }
        // Included bindings run after this one, so they see any values set on them above in the
        // same pass.
        executeBindingsOn(this.memberImageBinding);
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.couponView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work counts if this binding or any of its three included bindings still has
        // dirty bits.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.memberImageBinding.hasPendingBindings() || this.footerView.hasPendingBindings() || this.couponView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 8 covers every model-derived value and the colors, so
            // earlier bits add nothing.
            this.dirtyFlags = 8L;
        }
        // Included bindings are invalidated too, so a full refresh reaches every view in the row.
        this.memberImageBinding.invalidateAll();
        this.footerView.invalidateAll();
        this.couponView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 (the whole object changed) counts. Local field 0 sets bit 1 and local
        // field 1 sets bit 2; any other id returns false so the caller ignores it.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            EmptyBaseBinding model2 = (EmptyBaseBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            DiagonalPriceBinding model3 = (DiagonalPriceBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 21 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (21 == variableId) {
            setViewModel((CouponDpo) variable);
        } else {
            return false;
        }
        return true;
    }
}
