/*
 * Binds a coupon detail screen from three variables: a title string, a card action view model
 * holding the coupon, and a detail view model exposing LiveData. Each setter stores its value,
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and recomputes texts, image URLs and visibilities only for the groups whose bits are set.
 * It writes those values to the views and finally runs the included bindings. LiveData from the
 * detail view model is registered under local field ids 2, 3, 5 and 8, so each value change
 * reaches onFieldChange, sets the matching bit and schedules another pass. The two click
 * dispatchers send taps back through onClick to the detail view model.
 */
package app.databinding3;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickDispatcher;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.DraweeViewKt;
import app.ui.binding2.ErrorViewBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.coupon5.Coupon;
import extensions.Extensions;
import app.coupon3.DetailCoupon;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;
import jp.co.syvarel.coupon.ui.detail.CouponDetailViewModel;
import jp.co.syvarel.model.api.Brand;
import jp.co.syvarel.model.api.BrandImage;
import jp.co.syvarel.model.api.CouponShowType;
import jp.co.syvarel.model.api.CouponStamp;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import progress.ProgressBarBinding;
import coupon.detail.jobs.NotFoundFilter;
import coupon.detail.jobs.ProductTypeFilter;
import period.CouponPeriod;
import kotlin.text.StringsKt;
import couponlist.CardActionViewModel;
import androidx.lifecycle.Transformations;

public final class CouponDetailBinding2 extends CouponDetailBinding implements ClickDispatcher.ClickListener {

    /**
     * Sized for 50 bound views; the static block declares which layouts are included under which
     * parent slot.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(50);
    /**
     * Maps view ids that carry no binding tag to their slots in the array built by mapBindings,
     * slots 29 to 49.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Included binding in slot 23; its root's visibility follows whether the coupon is a member
     * coupon.
     */
    public final EmptyBinding memberCouponImage;
    /** The empty view (item_empty_view), under the name this binding uses. */
    public final DrawableTextBinding emptyView;
    /**
     * View in slot 1 that parents the second include group; it is hidden when the value mapped by
     * ProductTypeFilter is true.
     */
    public final ConstraintLayout rootLayout2;
    /**
     * Visible only while the coupon is marked used.
     */
    public final FrameLayout mainFrame;
    /**
     * stampIcon1 to stampIcon5 show, in that order, the TAKEOUT, HOT, LUCKY_SET, ANPANMAN and
     * GS_COFFEE stamps when the detail coupon carries them.
     */
    public final ImageView stampIcon1;
    public final ImageView stampIcon2;
    public final ImageView stampIcon3;
    public final ImageView stampIcon4;
    public final ImageView stampIcon5;
    /**
     * Dispatches with source id 1, which onClick turns into onUseCouponClick; it is attached to
     * ctaButton in the setup pass.
     */
    public final ClickDispatcher useCouponListener;
    /**
     * Dispatches with source id 2, which onClick turns into onRetryClick; it is handed to
     * footerView as its retry handler.
     */
    public final ClickDispatcher retryListener;
    /**
     * Pending-change bits, guarded by this object's lock: 1 to 256 are local fields 0 to 8, 0x200
     * the title, 0x400 the coupon, 0x800 the detail state and 0x1000 a full invalidation; the
     * higher bits are set inside executeBindings to record branch choices.
     */
    public long mDirtyFlags;

    static {
        // Slot 0, the root, includes three layouts bound into slots 26 to 28, and slot 1 includes
        // three more into slots 23 to 25; mapBindings relies on these slots when it fills its
        // array.
        INCLUDES.setIncludes(0, new String[] {"item_empty_view", "item_error_view", "item_progress_bar"}, new int[] {26, 27, 28}, new int[] {R.layout.item_empty_view, R.layout.item_error_view, R.layout.item_progress_bar});
        INCLUDES.setIncludes(1, new String[] {"view_member_coupon_image", "view_coupon_onetime_used_image", "view_coupon_price_vertical"}, new int[] {23, 24, 25}, new int[] {R.layout.view_member_coupon_image, R.layout.view_coupon_onetime_used_image, R.layout.view_coupon_price_vertical});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGuide, 29);
        sViewsWithIds.put(R.id.contentStartGuide, 30);
        sViewsWithIds.put(R.id.contentEndGuide, 31);
        sViewsWithIds.put(R.id.startTextGuide, 32);
        sViewsWithIds.put(R.id.endTextGuide, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.couponStamps, 35);
        sViewsWithIds.put(R.id.timeLimitSuffix, 36);
        sViewsWithIds.put(R.id.spaceCouponName, 37);
        sViewsWithIds.put(R.id.barrierBottomCouponNameOrBrandImage, 38);
        sViewsWithIds.put(R.id.nextAvailableDays, 39);
        sViewsWithIds.put(R.id.maxProduct, 40);
        sViewsWithIds.put(R.id.useCouponContainer, 41);
        sViewsWithIds.put(R.id.couponOnetimeUsedButton, 42);
        sViewsWithIds.put(R.id.divider, 43);
        sViewsWithIds.put(R.id.howToUse, 44);
        sViewsWithIds.put(R.id.couponOrderText, 45);
        sViewsWithIds.put(R.id.pleaseShowTheCouponText, 46);
        sViewsWithIds.put(R.id.couponNumberText, 47);
        sViewsWithIds.put(R.id.termsOfUse, 48);
        sViewsWithIds.put(R.id.errorSnackBar, 49);
    }

    public CouponDetailBinding2(View view, androidx.databinding.DataBindingComponent component) {
        // mapBindings walks the view tree and returns 50 entries indexed by the slots declared in
        // the static block; the private constructor casts each slot to the type it expects.
        this(component, view, ViewDataBinding.mapBindings(component, view, 50, INCLUDES, sViewsWithIds));
    }

    private CouponDetailBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] objArr) {
        // The superclass receives the shared views in its declared parameter order, so every slot
        // index here must match the type cast beside it or inflation fails with a
        // ClassCastException.
        super(component, view
                , (androidx.constraintlayout.widget.Group) objArr[20]
                , (LinearLayout) objArr[12]
                , (com.facebook.drawee.view.SimpleDraweeView) objArr[8]
                , (TextView) objArr[11]
                , (com.facebook.drawee.view.SimpleDraweeView) objArr[2]
                , (TextView) objArr[10]
                , (TextView) objArr[19]
                , (ConstraintLayout) objArr[18]
                , (MaterialButton) objArr[42]
                , (DrawableTextBinding) objArr[26]
                , (CoordinatorLayout) objArr[49]
                , (ErrorViewBinding) objArr[27]
                , (CoordinatorLayout) objArr[0]
                , (TextView) objArr[40]
                , (TextView) objArr[39]
                , (MaterialButton) objArr[15]
                , (DiagonalPriceBinding) objArr[25]
                , (ProgressBarBinding) objArr[28]
                , (MaterialButton) objArr[17]
                , (TextView) objArr[22]
                , (TextView) objArr[9]
                , (androidx.appcompat.widget.Toolbar) objArr[34]
                , (MaterialButton) objArr[14]
                , (MaterialButton) objArr[16]
                , (MaterialButton) objArr[21]
                , (EmptyBaseBinding) objArr[24]);
        // Aliases the inherited include from slot 26, so setLifecycleOwner, invalidateAll and
        // executeBindings can reach it under this name.
        this.emptyView = this.iconTextBinding;
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the single full-invalidation bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags drops the binding markers the layout placed on these views, now that
        // mapBindings has read them.
        this.emptyGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.brandImage.setTag(null);
        this.brandName.setTag(null);
        this.couponImage.setTag(null);
        this.expiryText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout.setTag(null);
        ViewDataBinding viewDataBinding = this.emptyView;
        if (viewDataBinding != null) {
            // Registers each include as a child of this binding so its pending state and rebinds
            // are tied to this one.
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.footerView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.bottomContainer.setTag(null);
        // The second include group's parent is not among the superclass views, so this class keeps
        // it itself.
        this.rootLayout2 = (ConstraintLayout) objArr[1];
        this.rootLayout2.setTag(null);
        EmptyBinding emptyBinding = (EmptyBinding) objArr[23];
        this.memberCouponImage = emptyBinding;
        if (emptyBinding != null) {
            setContainedBinding(emptyBinding);
        }
        this.mainFrame = (FrameLayout) objArr[13];
        this.mainFrame.setTag(null);
        this.stampIcon1 = (ImageView) objArr[3];
        this.stampIcon1.setTag(null);
        this.stampIcon2 = (ImageView) objArr[4];
        this.stampIcon2.setTag(null);
        this.stampIcon3 = (ImageView) objArr[5];
        this.stampIcon3.setTag(null);
        this.stampIcon4 = (ImageView) objArr[6];
        this.stampIcon4.setTag(null);
        this.stampIcon5 = (ImageView) objArr[7];
        this.stampIcon5.setTag(null);
        this.copyButton.setTag(null);
        ViewDataBinding viewDataBinding3 = this.infoView;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        ViewDataBinding viewDataBinding4 = this.toolbarBinding;
        if (viewDataBinding4 != null) {
            setContainedBinding(viewDataBinding4);
        }
        this.shareButton.setTag(null);
        this.noticeText.setTag(null);
        this.codeText.setTag(null);
        this.ctaButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        ViewDataBinding viewDataBinding5 = this.footerInfoView;
        if (viewDataBinding5 != null) {
            setContainedBinding(viewDataBinding5);
        }
        // Storing this binding on the root view lets later lookups on the same view return this
        // instance instead of binding again.
        view.setTag(R.id.dataBinding, this);
        // The dispatchers exist before invalidateAll runs, so the first binding pass already finds
        // them when it attaches the click and retry handlers.
        useCouponListener = new ClickDispatcher(this, 1);
        retryListener = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        // Forwards the owner to every include so their LiveData observations follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(owner);
        this.memberCouponImage.setLifecycleOwner(owner);
        this.footerInfoView.setLifecycleOwner(owner);
        this.infoView.setLifecycleOwner(owner);
        this.emptyView.setLifecycleOwner(owner);
        this.footerView.setLifecycleOwner(owner);
        this.toolbarBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void setCouponTitle(String str) {
        // The value is stored before the bit is set under the lock, so the next executeBindings
        // sees the new value; the title bit 0x200 is read only by the brandName block.
        this.mCouponTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setCoupon(CardActionViewModel cardActionViewModel) {
        // Marks 0x400, which the coupon mask 0x1400 contains: 0x400 & 0x1400 is 0x400, not zero,
        // so the whole coupon block reruns.
        this.mCoupon = cardActionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setDetailState(CouponDetailViewModel couponDetailViewModel) {
        // Marks 0x800, which each LiveData mask (0x1804, 0x1808, 0x1820 and 0x1900) contains, so
        // all four LiveData values are looked up again.
        this.mDetailState = couponDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                CouponDetailViewModel couponDetailViewModel = this.mDetailState;
                boolean hasViewModel = couponDetailViewModel != null;
                if (hasViewModel) {
                    couponDetailViewModel.onRetryClick();
                }
            }
        } else {
            CouponDetailViewModel couponDetailViewModel2 = this.mDetailState;
            boolean hasViewModel2 = couponDetailViewModel2 != null;
            if (hasViewModel2) {
                couponDetailViewModel2.onUseCouponClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String couponTitle = this.mCouponTitle;
        CardActionViewModel coupon = this.mCoupon;
        CouponDetailViewModel detailState = this.mDetailState;
        // Nonzero when the coupon changed or everything was invalidated; every coupon-derived
        // value below is computed only then.
        long couponDirty = dirtyFlags & 0x1400L;
        CouponShowType noShowType = null;
        int showAfterShow;
        int stampIcon5Visibility;
        String description;
        int copyButtonVisibility;
        int secondaryButtonVisibility;
        String brandImageUrl;
        String couponName;
        String notice;
        String couponImageUrl;
        int memberCouponVisibility;
        int infoViewVisibility;
        int emptyGroupVisibility;
        int tertiaryButtonVisibility;
        CharSequence taxIncludedPriceText;
        DetailCoupon detailCoupon;
        int contentLayoutVisibility;
        CharSequence priceText;
        int stampIcon1Visibility;
        int mainFrameVisibility;
        String ctaButtonText;
        String endDateText;
        int stampIcon4Visibility;
        int stampIcon3Visibility;
        int stampIcon2Visibility;
        if (couponDirty != 0L) {
            boolean secondaryButtonShown;
            boolean orderAtCheckout;
            String priceNote;
            int showContent;
            int showAppPay;
            boolean memberCoupon;
            boolean used;
            int showBeforeShow;
            // A null coupon leaves every text null and every show flag false in the else branch,
            // so the views are blanked or hidden rather than left as they were.
            if (coupon != null) {
                // showContent is 1 when the coupon is used, when the before-show form is active,
                // when the secondary button is shown, or when the unexpired app-pay form applies;
                // only an unused coupon with none of these gets 0, which hides contentLayout.
                if (!coupon.isUsed()) {
                    DetailCoupon showItem = coupon.detailCoupon;
                    if ((!showItem.isExpired() && coupon.beforeShowEnabled && showItem.getShowType() == CouponShowType.BEFORE_SHOW ? 1 : 0) == 0 && !coupon.isSecondaryButtonShown()) {
                        DetailCoupon appPayItem = coupon.detailCoupon;
                        if ((!appPayItem.isExpired()
                                && (appPayItem.getShowType() == CouponShowType.APP_PAY_ONLY || appPayItem.getShowType() == CouponShowType.AFTER_AND_APP_PAY)
                                ? 1 : 0) == 0) {
                            showContent = 0;
                        } else {
                            showContent = 1;
                        }
                    } else {
                        showContent = 1;
                    }
                } else {
                    showContent = 1;
                }
                Context context = getRoot().getContext();
                DetailCoupon priceItem = coupon.detailCoupon;
                // Builds the price text from the current and pre-discount prices and the tax type,
                // sizing the pre-discount parts from two dimension resources.
                priceText = Extensions.formatPrice(context, priceItem.getCoupon().getPrice(), priceItem.getCoupon().getBeforeDiscountPrice(), priceItem.getCoupon().getTaxType(),
                        context.getResources()
                        .getDimensionPixelSize(R.dimen.coupon_order_before_price_tax_size),
                        context.getResources()
                        .getDimensionPixelSize(R.dimen.coupon_order_before_price_size), -8);
                DetailCoupon labelItem = coupon.detailCoupon;
                // Tax-included price label; any failure while building it leaves the label empty
                Object labelResult;
                // The label takes one of two forms. A price range becomes prefix, low bound,
                // separator, high bound. A range that splits into fewer than two parts, and any
                // other label, becomes the prefix plus the raw label.
                labelBlock: {
                    Throwable failure;
                    failedBlock: {
                        int isRange;
                        try {
                            String priceLabel = labelItem.getCoupon().getPriceLabel();
                            // A null or blank label gives a null result rather than a failure, so
                            // the tax-included line is simply left empty.
                            if ((priceLabel != null && !StringsKt.isBlank(priceLabel) ? 0 : 1) != 0) {
                                labelResult = null;
                                break labelBlock;
                            }
                            String rangeLabel = labelItem.getCoupon().getPriceLabel();
                            if (rangeLabel == null) {
                                isRange = 0;
                            } else if (!Extensions.isPriceRange(rangeLabel)) {
                                isRange = 0;
                            } else {
                                isRange = 1;
                            }
                        } catch (Throwable e) {
                            // Any exception while reading or classifying the label skips the label
                            // forms and is wrapped as a Result failure at the end of the outer
                            // block.
                            failure = e;
                            break failedBlock;
                        }
                        try {
                            // isRange is 1 only when the label is non-null and
                            // Extensions.isPriceRange accepts it.
                            if (isRange != 0) {
                                String priceLabel = labelItem.getCoupon().getPriceLabel();
                                List range;
                                if (priceLabel != null) {
                                    range = Extensions.splitPriceRange(priceLabel);
                                } else {
                                    range = null;
                                }
                                // Only the first two parts of the split are read, so a split into
                                // three parts still shows just the first two.
                                if (range != null && ((Collection) range).size() >= 2) {
                                    Object lowest = range.get(0);
                                    Object highest = range.get(1);
                                    labelResult = "\u7a0e\u8fbc\u00a5" + lowest + "\u301c\u00a5" + highest;
                                    break labelBlock;
                                }
                                labelResult = "\u7a0e\u8fbc\u00a5" + labelItem.getCoupon().getPriceLabel();
                                break labelBlock;
                            }
                            labelResult = "\u7a0e\u8fbc\u00a5" + labelItem.getCoupon().getPriceLabel();
                            break labelBlock;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Reached only from the two catch blocks; every successful path has already
                    // left through labelBlock.
                    labelResult = kotlin.ResultKt.createFailure(failure);
                }
                // Both a failure and the blank case end up as null, so infoView's secondary text
                // is cleared either way.
                taxIncludedPriceText = (CharSequence) (labelResult instanceof Result.Failure ? null : labelResult);
                secondaryButtonShown = coupon.isSecondaryButtonShown();
                orderAtCheckout = coupon.orderAtCheckout;
                priceNote = coupon.getPriceNote();
                Context dateContext = getRoot().getContext();
                String dateFormat = dateContext.getString(R.string.coupon_recommend_date_format);
                DetailCoupon periodItem = coupon.detailCoupon;
                org.threeten.bp.LocalDateTime endDate;
                // Other coupons take the end date of their matching period when one is known
                if (!(periodItem.getCoupon() instanceof Coupon.FixedTerm)) {
                    // Linear search for the first period whose couponId equals this coupon's id;
                    // an empty list or no match leaves candidate null.
                    Iterator iterator = ((Iterable) coupon.couponPeriods.items).iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((CouponPeriod) candidate).couponId, periodItem.getCouponId()));
                    CouponPeriod matchingPeriod = (CouponPeriod) candidate;
                    // A matching period that has no end date also falls back to the coupon's own
                    // end date.
                    if (matchingPeriod == null || (endDate = matchingPeriod.endDate) == null) {
                        endDate = periodItem.getEndDate();
                    }
                } else {
                    // Fixed-term coupons skip the period lookup and use their own end date
                    // directly.
                    endDate = periodItem.getEndDate();
                }
                endDateText = endDate.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(dateFormat));
                memberCoupon = coupon.isMemberCoupon();
                DetailCoupon payItem = coupon.detailCoupon;
                // App pay is offered only for unexpired coupons whose show type is APP_PAY_ONLY or
                // AFTER_AND_APP_PAY; this drives tertiaryButton.
                if (!payItem.isExpired() && (payItem.getShowType() == CouponShowType.APP_PAY_ONLY || payItem.getShowType() == CouponShowType.AFTER_AND_APP_PAY)) {
                    showAppPay = 1;
                } else {
                    showAppPay = 0;
                }
                detailCoupon = coupon.detailCoupon;
                // The before-show form needs an unexpired coupon, the beforeShowEnabled switch and
                // the BEFORE_SHOW type; this drives copyButton.
                if (!detailCoupon.isExpired() && coupon.beforeShowEnabled && detailCoupon.getShowType() == CouponShowType.BEFORE_SHOW) {
                    showBeforeShow = 1;
                } else {
                    showBeforeShow = 0;
                }
                DetailCoupon afterShowItem = coupon.detailCoupon;
                // After-show needs an unexpired coupon of type AFTER_SHOW or AFTER_AND_APP_PAY
                // that is not a member coupon and is either not one-time, or one-time and still
                // usable.
                if (!afterShowItem.isExpired() && ((afterShowItem.getShowType() == CouponShowType.AFTER_SHOW || afterShowItem.getShowType() == CouponShowType.AFTER_AND_APP_PAY)
                        && (afterShowItem.isOnetime() && coupon.canUseOnetime() || !afterShowItem.isOnetime()) && !coupon.isMemberCoupon())) {
                    Boolean displayDisabled = afterShowItem.getCoupon().getDisplayDisabled();
                    // A null flag counts as not disabled: displayDisabled null with useDisabled
                    // false gives showAfterShow 1, while either flag true gives 0.
                    if (displayDisabled != null ? !displayDisabled.booleanValue() : true) {
                        Boolean useDisabled = afterShowItem.getCoupon().getUseDisabled();
                        if (useDisabled != null ? !useDisabled.booleanValue() : true) {
                            showAfterShow = 1;
                        } else {
                            showAfterShow = 0;
                        }
                    } else {
                        showAfterShow = 0;
                    }
                } else {
                    showAfterShow = 0;
                }
                used = coupon.isUsed();
            } else {
                priceText = null;
                priceNote = null;
                detailCoupon = null;
                endDateText = null;
                taxIncludedPriceText = null;
                showBeforeShow = 0;
                showAfterShow = 0;
                used = false;
                secondaryButtonShown = false;
                orderAtCheckout = false;
                showAppPay = 0;
                showContent = 0;
                memberCoupon = false;
            }
            if (couponDirty != 0L) {
                // These bits only record which branch each flag took; the only one read back later
                // is the after-show bit 0x4000000000000.
                dirtyFlags |= showContent != 0 ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= secondaryButtonShown ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= orderAtCheckout ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= memberCoupon ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= showAppPay != 0 ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= showBeforeShow != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                if (showAfterShow != 0) {
                    // The 0x4000000000000 bit set on this branch is the one the rootLayout check
                    // further down tests before it compares the show type.
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x4000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= used ? 4194304L : 2097152L;
            }
            // Android visibility codes: 0 shows a view and 8 removes it from layout.
            if (showContent != 0) {
                contentLayoutVisibility = 0;
            } else {
                contentLayoutVisibility = 8;
            }
            if (secondaryButtonShown) {
                secondaryButtonVisibility = 0;
            } else {
                secondaryButtonVisibility = 8;
            }
            Resources resources;
            int textId;
            // The call-to-action text depends only on orderAtCheckout: the tap-at-checkout string
            // when true, the use-coupon string otherwise.
            if (orderAtCheckout) {
                resources = this.ctaButton.getResources();
                textId = R.string.coupon_order_tap_at_checkout;
            } else {
                resources = this.ctaButton.getResources();
                textId = R.string.coupon_use_coupon;
            }
            ctaButtonText = resources.getString(textId);
            int hasPriceNote;
            // infoView, which carries both price texts, is shown only when the coupon has a price
            // note.
            if (priceNote != null) {
                hasPriceNote = 1;
            } else {
                hasPriceNote = 0;
            }
            // The same value also drives shareButton, so the share button and the member coupon
            // image appear and disappear together.
            if (memberCoupon) {
                memberCouponVisibility = 0;
            } else {
                memberCouponVisibility = 8;
            }
            if (showAppPay != 0) {
                tertiaryButtonVisibility = 0;
            } else {
                tertiaryButtonVisibility = 8;
            }
            if (showBeforeShow != 0) {
                copyButtonVisibility = 0;
            } else {
                copyButtonVisibility = 8;
            }
            if (showAfterShow != 0) {
                emptyGroupVisibility = 0;
            } else {
                emptyGroupVisibility = 8;
            }
            if (used) {
                mainFrameVisibility = 0;
            } else {
                mainFrameVisibility = 8;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasPriceNote != 0 ? 1099511627776L : 549755813888L;
            }
            boolean hasLuckySet;
            boolean hasHot;
            boolean hasGsCoffee;
            boolean hasAnpanman;
            boolean hasTakeout;
            Brand brand;
            // detailCoupon is null here only when the coupon itself was null, which leaves every
            // name, URL and stamp flag empty.
            if (detailCoupon != null) {
                Context context = getRoot().getContext();
                Coupon source = detailCoupon.getCoupon();
                // Geo coupons place their area name and coupon name into a title format resource;
                // every other kind shows the name as it is.
                if (source instanceof Coupon.Geo) {
                    couponName = context.getString(R.string.coupon_geo_title, ((Coupon.Geo) source).getAreaName(),
                            source.getNameText());
                } else {
                    couponName = source.getNameText();
                }
                brand = detailCoupon.getBrand();
                hasAnpanman = detailCoupon.hasStamp(CouponStamp.ANPANMAN);
                hasTakeout = detailCoupon.hasStamp(CouponStamp.TAKEOUT);
                hasGsCoffee = detailCoupon.hasStamp(CouponStamp.GS_COFFEE);
                hasLuckySet = detailCoupon.hasStamp(CouponStamp.LUCKY_SET);
                hasHot = detailCoupon.hasStamp(CouponStamp.HOT);
                description = detailCoupon.getCoupon().getDescription();
                couponImageUrl = detailCoupon.getCoupon().getImageUrl();
                notice = detailCoupon.getCoupon().getNotice();
            } else {
                notice = null;
                brand = null;
                couponName = null;
                description = null;
                couponImageUrl = null;
                hasGsCoffee = false;
                hasTakeout = false;
                hasAnpanman = false;
                hasLuckySet = false;
                hasHot = false;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasAnpanman ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasTakeout ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasGsCoffee ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasLuckySet ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                dirtyFlags |= hasHot ? 281474976710656L : 140737488355328L;
            }
            if (hasPriceNote != 0) {
                infoViewVisibility = 0;
            } else {
                infoViewVisibility = 8;
            }
            // Each stamp flag maps to one icon: ANPANMAN to stampIcon4, TAKEOUT to 1, GS_COFFEE to
            // 5, LUCKY_SET to 3 and HOT to 2.
            if (hasAnpanman) {
                stampIcon4Visibility = 0;
            } else {
                stampIcon4Visibility = 8;
            }
            if (hasTakeout) {
                stampIcon1Visibility = 0;
            } else {
                stampIcon1Visibility = 8;
            }
            if (hasGsCoffee) {
                stampIcon5Visibility = 0;
            } else {
                stampIcon5Visibility = 8;
            }
            if (hasLuckySet) {
                stampIcon3Visibility = 0;
            } else {
                stampIcon3Visibility = 8;
            }
            if (hasHot) {
                stampIcon2Visibility = 0;
            } else {
                stampIcon2Visibility = 8;
            }
            BrandImage image;
            // A missing brand and a missing brand image both end as a null URL, which is passed to
            // loadImage as it is.
            if (brand != null) {
                image = brand.getImage();
            } else {
                image = null;
            }
            if (image != null) {
                brandImageUrl = image.getUrl();
            } else {
                brandImageUrl = null;
            }
        } else {
            description = null;
            couponImageUrl = null;
            couponName = null;
            brandImageUrl = null;
            detailCoupon = null;
            ctaButtonText = null;
            endDateText = null;
            notice = null;
            taxIncludedPriceText = null;
            priceText = null;
            memberCouponVisibility = 0;
            mainFrameVisibility = 0;
            stampIcon1Visibility = 0;
            stampIcon3Visibility = 0;
            emptyGroupVisibility = 0;
            stampIcon4Visibility = 0;
            contentLayoutVisibility = 0;
            stampIcon2Visibility = 0;
            tertiaryButtonVisibility = 0;
            secondaryButtonVisibility = 0;
            showAfterShow = 0;
            infoViewVisibility = 0;
            copyButtonVisibility = 0;
            stampIcon5Visibility = 0;
        }
        int emptyViewVisibility;
        int progressVisibility;
        int errorViewVisibility;
        int rootLayout2Visibility;
        String errorMessage;
        // 0x192c combines the detail state bit, the full-invalidation bit and the four LiveData
        // field bits 4, 8, 32 and 256, so this block runs when any of them is set.
        if ((dirtyFlags & 0x192cL) != 0L) {
            long stateDirty = dirtyFlags & 0x1804L;
            if (stateDirty != 0L) {
                LiveData hiddenData;
                if (detailState != null) {
                    // A new mapped LiveData is built on every pass through this branch and
                    // registered under local field 2, replacing what was observed there; its
                    // changes come back through onFieldChange as bit 4.
                    hiddenData = Transformations.map(detailState.getDetailState(), ProductTypeFilter.INSTANCE::apply);
                } else {
                    hiddenData = null;
                }
                updateLiveDataRegistration(2, hiddenData);
                // safeUnbox turns a missing value into false, so rootLayout2 stays visible until
                // the filter reports true.
                boolean hideContent = ViewDataBinding.safeUnbox(hiddenData != null ? (Boolean) hiddenData.getValue() : null);
                if (stateDirty != 0L) {
                    dirtyFlags |= hideContent ? 70368744177664L : 35184372088832L;
                }
                if (hideContent) {
                    rootLayout2Visibility = 8;
                } else {
                    rootLayout2Visibility = 0;
                }
            } else {
                rootLayout2Visibility = 0;
            }
            long errorDirty = dirtyFlags & 0x1808L;
            if (errorDirty != 0L) {
                LiveData errorData;
                if (detailState != null) {
                    // Registered under local field 3, so a new message sets bit 8; a non-null
                    // message shows footerView with that text and null hides it.
                    errorData = detailState.getErrorMessage();
                } else {
                    errorData = null;
                }
                updateLiveDataRegistration(3, errorData);
                if (errorData != null) {
                    errorMessage = (String) errorData.getValue();
                } else {
                    errorMessage = null;
                }
                int hasError;
                if (errorMessage != null) {
                    hasError = 1;
                } else {
                    hasError = 0;
                }
                if (errorDirty != 0L) {
                    dirtyFlags |= hasError != 0 ? 17592186044416L : 8796093022208L;
                }
                if (hasError == 0) {
                    errorViewVisibility = 8;
                } else {
                    errorViewVisibility = 0;
                }
            } else {
                errorMessage = null;
                // Like the other defaults on skipped branches, this is not applied, since the
                // matching view update checks the same mask.
                errorViewVisibility = 0;
            }
            long loadingDirty = dirtyFlags & 0x1820L;
            if (loadingDirty != 0L) {
                LiveData loadingData;
                if (detailState != null) {
                    // Registered under local field 5, so a change sets bit 32; true shows
                    // toolbarBinding's root, and false or null hides it.
                    loadingData = detailState.isLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(5, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 4503599627370496L : 2251799813685248L;
                }
                if (!loading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            long emptyDirty = dirtyFlags & 0x1900L;
            if (emptyDirty != 0L) {
                LiveData notFoundData;
                if (detailState != null) {
                    // distinctUntilChanged passes on only changed values, so repeating the same
                    // not-found result does not set bit 256 again; true shows the empty view.
                    notFoundData = Transformations.distinctUntilChanged(Transformations.map(detailState.getDetailState(), NotFoundFilter.INSTANCE::apply));
                } else {
                    notFoundData = null;
                }
                updateLiveDataRegistration(8, notFoundData);
                boolean notFound = ViewDataBinding.safeUnbox(notFoundData != null ? (Boolean) notFoundData.getValue() : null);
                if (emptyDirty != 0L) {
                    dirtyFlags |= notFound ? 65536L : 32768L;
                }
                if (!notFound) {
                    emptyViewVisibility = 8;
                } else {
                    emptyViewVisibility = 0;
                }
            } else {
                emptyViewVisibility = 0;
            }
        } else {
            // None of these defaults reach the views, since every LiveData-driven update below
            // uses a mask contained in 0x192c.
            errorMessage = null;
            emptyViewVisibility = 0;
            rootLayout2Visibility = 0;
            errorViewVisibility = 0;
            progressVisibility = 0;
        }
        int showRootLayout;
        // A null detailCoupon compares null against AFTER_SHOW, which gives 0.
        if ((dirtyFlags & 0x4000000000000L) != 0L && (detailCoupon != null ? detailCoupon.getShowType() : noShowType) == CouponShowType.AFTER_SHOW) {
            showRootLayout = 1;
        } else {
            showRootLayout = 0;
        }
        // rootLayout is visible only when the after-show conditions hold and the show type is
        // AFTER_SHOW. Otherwise it is gone.
        long rootDirty = dirtyFlags & 0x1400L;
        int rootLayoutVisibility;
        // When the coupon block did not run, rootLayoutVisibility stays unused because its setter
        // sits under the same 0x1400 mask.
        if (rootDirty != 0L) {
            if (showAfterShow == 0) {
                showRootLayout = 0;
            }
            if (rootDirty != 0L) {
                dirtyFlags |= showRootLayout != 0 ? 68719476736L : 34359738368L;
            }
            if (showRootLayout == 0) {
                rootLayoutVisibility = 8;
            } else {
                rootLayoutVisibility = 0;
            }
        } else {
            rootLayoutVisibility = 0;
        }
        // Writes all coupon-derived values together, only when the coupon changed or everything
        // was invalidated; expiryText receives the coupon name and codeText the formatted end
        // date.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.emptyGroup.setVisibility(emptyGroupVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            DraweeViewKt.loadImage(this.brandImage, brandImageUrl);
            DraweeViewKt.loadImage(this.couponImage, couponImageUrl);
            TextViewBindingAdapter.setText(this.expiryText, couponName);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.memberCouponImage.getRoot().setVisibility(memberCouponVisibility);
            this.mainFrame.setVisibility(mainFrameVisibility);
            this.stampIcon1.setVisibility(stampIcon1Visibility);
            this.stampIcon2.setVisibility(stampIcon2Visibility);
            this.stampIcon3.setVisibility(stampIcon3Visibility);
            this.stampIcon4.setVisibility(stampIcon4Visibility);
            this.stampIcon5.setVisibility(stampIcon5Visibility);
            this.copyButton.setVisibility(copyButtonVisibility);
            this.infoView.getRoot().setVisibility(infoViewVisibility);
            // infoView takes the formatted price as its primary text and the tax-included label as
            // its secondary text.
            this.infoView.setPrimaryText(priceText);
            this.infoView.setSecondaryText(taxIncludedPriceText);
            this.shareButton.setVisibility(memberCouponVisibility);
            TextViewBindingAdapter.setText(this.noticeText, notice);
            TextViewBindingAdapter.setText(this.codeText, endDateText);
            TextViewBindingAdapter.setText(this.ctaButton, ctaButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        // 0x1200 covers the title bit and full invalidation, so brandName can change without
        // recomputing anything coupon-related.
        if ((0x1200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.brandName, couponTitle);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // 0x1900 covers bit 256 from the not-found LiveData, the detail state bit and full
            // invalidation.
            this.emptyView.getRoot().setVisibility(emptyViewVisibility);
        }
        // Only invalidateAll sets 0x1000, so this setup runs on the first pass and after each full
        // invalidation: the empty view's icon and label, the retry handler, both price colours and
        // the use-coupon click listener.
        if ((0x1000L & dirtyFlags) != 0L) {
            this.emptyView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_no_result_coupon));
            this.emptyView.setLabel(getRoot().getResources().getString(R.string.coupon_empty));
            this.footerView.setRetryHandler(this.retryListener);
            this.infoView.setPrimaryColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.scarlet));
            this.infoView.setSecondaryColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.greyishBrown));
            MaterialButton ctaButton = this.ctaButton;
            ViewClickExtensionsKt.setClickListener(ctaButton, this.useCouponListener);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // footerView shows only while an error message exists, and it receives that message in
            // the same step.
            this.footerView.getRoot().setVisibility(errorViewVisibility);
            this.footerView.setErrorMessage(errorMessage);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            this.rootLayout2.setVisibility(rootLayout2Visibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // toolbarBinding's root follows the loading flag from local field 5.
            this.toolbarBinding.getRoot().setVisibility(progressVisibility);
        }
        // Included bindings run after this binding has passed them their new values, so they show
        // those values in the same pass.
        executeBindingsOn(this.memberCouponImage);
        executeBindingsOn(this.footerInfoView);
        executeBindingsOn(this.infoView);
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending when this binding has any bit set or when any include still has work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.memberCouponImage.hasPendingBindings() || this.footerInfoView.hasPendingBindings() || this.infoView.hasPendingBindings() || this.emptyView.hasPendingBindings() || this.footerView.hasPendingBindings() || this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 is part of every mask tested in executeBindings, so
            // this bit alone makes the next pass rewrite every view.
            this.mDirtyFlags = 4096;
        }
        // Each include is invalidated as well so it also redraws fully on the next pass.
        this.memberCouponImage.invalidateAll();
        this.footerInfoView.invalidateAll();
        this.infoView.invalidateAll();
        this.emptyView.invalidateAll();
        this.footerView.invalidateAll();
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field id n maps to bit 1 shifted left by n, so id 3 gives 8 and id 8 gives 256;
        // only fieldId 0, a change of the whole object, marks a bit, and returning true asks for a
        // rebind.
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 1:
                DiagonalPriceBinding diagonalPriceBinding = (DiagonalPriceBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 2:
                LiveData liveData = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 3:
                LiveData liveData2 = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 4:
                DrawableTextBinding drawableTextBinding = (DrawableTextBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 5:
                LiveData liveData3 = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 6:
                ProgressBarBinding progressBarBinding = (ProgressBarBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 7:
                EmptyBaseBinding emptyBaseBinding = (EmptyBaseBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                } else {
                    changed = false;
                }
                return changed;
            case 8:
                LiveData liveData4 = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256;
                    }
                } else {
                    changed = false;
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16, 21 and 51 are the ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (16 == variableId) {
            setCouponTitle((String) variable);
        } else if (21 == variableId) {
            setCoupon((CardActionViewModel) variable);
        } else if (51 == variableId) {
            setDetailState((CouponDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
