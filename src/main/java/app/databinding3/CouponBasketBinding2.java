/*
 * Binds a basket coupon row from a Coupon view model, a favorite flag and a title string. It fills
 * an expiry-date line, brand image, expiry text, price label, coupon title, card colour, barcode
 * views and a container's visibility. Each setter ORs its own dirty bit, calls
 * notifyPropertyChanged and requests a rebind; setVariable routes ids 9, 21 and 32 to those
 * setters. executeBindings snapshots and clears the bits under the lock, adds local bits (16 to
 * 2048) that pick which branches run, then writes the views in mask-guarded groups.
 */
package app.databinding3;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.DraweeViewKt;
import app.ui.binding2.TextViewKt;
import app.coupon3.BasketCoupon;
import jp.co.syvarel.app.gusto.R;
import app.model.CouponOnetime;
import app.model.UsedCoupon;
import kotlin.comparisons.ComparisonsKt;
import tasks.PostedTask;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import org.threeten.bp.LocalDateTime;
import couponlist.Coupon;
import app.util2.StringFormatKt;

public final class CouponBasketBinding2 extends CouponContentBinding {
    /**
     * Maps layout view ids to slots 10 to 17 of the binding array; slots 0 to 9 are filled from
     * the layout's binding tags by mapBindings.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Dirty bits: 1 viewModel, 2 favorite, 4 title, 8 full invalidate. Mask 9 means viewModel or
     * all, 11 adds favorite, and 12 means title or all.
     */
    public long dirtyFlags;
    public final SimpleDraweeView brandImage;
    public final TextView expiryText;

    static {
        SparseIntArray viewIdMap = new SparseIntArray();
        VIEW_ID_MAP = viewIdMap;
        viewIdMap.put(R.id.layoutContent, 10);
        viewIdMap.put(R.id.couponImage, 11);
        viewIdMap.put(R.id.price_container, 12);
        viewIdMap.put(R.id.nextAvailableDays, 13);
        viewIdMap.put(R.id.maxProduct, 14);
        viewIdMap.put(R.id.unableDisplayBarcode, 15);
        viewIdMap.put(R.id.onetimeHandyCode, 16);
        viewIdMap.put(R.id.delete, 17);
    }

    public CouponBasketBinding2(View view, DataBindingComponent bindingComponent) {
        // Eighteen slots cover indices 0 to 17: the tagged views plus the eight id-mapped ones.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, VIEW_ID_MAP));
    }

    private CouponBasketBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass takes views by slot in its own parameter order, so each index must match
        // the slot the layout assigns; a wrong index fails the cast or binds data to the wrong
        // view.
        super(bindingComponent, view, (LinearLayoutCompat) bindings[7], (CardView) bindings[3], (TextView) bindings[6], (ImageView) bindings[17], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[10], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[15]);
        this.dirtyFlags = -1;
        CardView couponImage = (CardView) bindings[11];
        LinearLayout priceContainer = (LinearLayout) bindings[12];
        // Tagged views have their binding tags cleared once captured.
        this.container.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.brandImage = (SimpleDraweeView) bindings[1];
        this.brandImage.setTag(null);
        this.expiryText = (TextView) bindings[4];
        this.expiryText.setTag(null);
        this.periodText.setTag(null);
        this.priceText.setTag(null);
        this.summaryText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 8, so the first executeBindings runs every group.
        invalidateAll();
    }

    @Override // app.databinding3.CouponContentBinding
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            // The title only reaches the card background: bit 4 falls under mask 12 alone, where
            // the title is parsed as a colour string.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override // app.databinding3.CouponContentBinding
    public final void setViewModel(Coupon coupon) {
        this.viewModel = coupon;
        synchronized (this) {
            // Bit 1 is in masks 9 and 11, so a new view model redoes the texts, image, expiry and
            // both visibility decisions.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override // app.databinding3.CouponContentBinding
    public final void setFavorite(Boolean bool) {
        this.favorite = bool;
        synchronized (this) {
            // Bit 2 is only in mask 11, so a favorite change recomputes container and barcode
            // visibility but leaves the texts and image untouched.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so setter calls made during this run mark a fresh
            // pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Coupon coupon = this.viewModel;
        Boolean enabledValue = this.favorite;
        String colorText = this.title;
        // Mask 11 (viewModel, favorite or full invalidate): all three need the onetime decision
        // below.
        long couponFlags = flags & 11;
        String imageUrl = null;
        CharSequence priceLabel;
        LocalDateTime expiryDate;
        BasketCoupon detail;
        String barcodeNumber;
        String expiry;
        String title;
        String dateFormat;
        boolean notOnetime;
        if (couponFlags != 0) {
            if ((flags & 9) != 0 && coupon != null) {
                String rawTitle = coupon.detail.getTitle();
                // Line breaks are dropped; for example "Coffee\r\nSet" becomes "CoffeeSet".
                title = new Regex("[\n\r]").replace(rawTitle, "");
                BasketCoupon basketCoupon = coupon.detail;
                CouponOnetime couponOnetime = coupon.onetime;
                UsedCoupon usedCoupon = coupon.usedCoupon;
                // Expiry order: a first-time coupon uses the later (maxOf) of the used-coupon
                // limit and endDate, replaced by a onetime expiry when one exists. Otherwise the
                // onetime expiry, then the used-coupon limit, each fall back to endDate.
                if (basketCoupon.isFirstTimeCoupon()) {
                    LocalDateTime limit;
                    if (usedCoupon == null || (limit = usedCoupon.getLimit()) == null) {
                        // A missing used-coupon limit is passed to maxOf as LocalDateTime.MIN rather
                        // than null.
                        limit = LocalDateTime.MIN;
                    }
                    // Example: with no limit, maxOf(MIN, endDate) yields endDate; with a limit
                    // later than endDate, the limit wins.
                    expiryDate = ComparisonsKt.maxOf(limit, basketCoupon.getEndDate());
                    if (basketCoupon.isOnetime() && couponOnetime != null) {
                        LocalDateTime expiredDateTime = couponOnetime.getExpiredDateTime();
                        if (expiredDateTime != null) {
                            expiryDate = expiredDateTime;
                        }
                    }
                } else if (basketCoupon.isOnetime()) {
                    if (couponOnetime != null) {
                        expiryDate = couponOnetime.getExpiredDateTime();
                        if (expiryDate == null) {
                            expiryDate = basketCoupon.getEndDate();
                        }
                    } else {
                        expiryDate = basketCoupon.getEndDate();
                    }
                } else if (usedCoupon != null) {
                    expiryDate = usedCoupon.getLimit();
                    if (expiryDate == null) {
                        expiryDate = basketCoupon.getEndDate();
                    }
                } else {
                    expiryDate = basketCoupon.getEndDate();
                }
                // coupon.expiry goes straight to expiryText, separate from expiryDate, which is
                // printed into titleText.
                expiry = coupon.expiry;
                Context context = this.getRoot().getContext();
                // The onetime flag picks which date-format resource the expiry date is printed
                // with.
                if (coupon.detail.isOnetime()) {
                    dateFormat = context.getString(R.string.coupon_basket_onetime_date_format);
                } else {
                    dateFormat = context.getString(R.string.coupon_basket_date_format);
                }
                Context priceContext = this.getRoot().getContext();
                BasketCoupon priceCoupon = coupon.detail;
                Object result;
                try {
                    // A price of exactly "0" short-circuits to a fixed label before any tax text
                    // is looked at.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(priceCoupon.price, "0")) {
                        result = "\u7121\u6599";
                    } else {
                        String taxIncluded = priceCoupon.taxIncludedPrice;
                        // A missing or blank tax-included price gives no label at all (null), even
                        // when price itself is set.
                        if (taxIncluded == null || StringsKt.isBlank(taxIncluded)) {
                            result = null;
                        } else if (priceCoupon.showsTaxExcluded) {
                            String taxIncludedPrice = priceCoupon.taxIncludedPrice;
                            if (CouponBasketPriceText.isRange(taxIncludedPrice)) {
                                List taxIncludedRange = CouponBasketPriceText.splitRange(taxIncludedPrice);
                                // Both range texts are built only when price is set and the
                                // tax-included split yields at least two parts; otherwise the
                                // single values are used.
                                if (priceCoupon.price != null && taxIncludedRange.size() >= 2) {
                                    List priceRange = CouponBasketPriceText.splitRange(priceCoupon.price);
                                    Object lowPrice = priceRange.get(0);
                                    Object highPrice = priceRange.get(1);
                                    String priceRangeText = "\u00a5" + lowPrice + "\u301c\u00a5" + highPrice;
                                    Object lowTaxIncluded = taxIncludedRange.get(0);
                                    Object highTaxIncluded = taxIncludedRange.get(1);
                                    result = CouponBasketPriceText.priceWithTax(priceContext, priceRangeText,
                                            "(\u7a0e\u8fbc\u00a5" + lowTaxIncluded + "\u301c\u00a5" + highTaxIncluded + ")");
                                } else {
                                    result = CouponBasketPriceText.priceWithTax(priceContext, "\u00a5" + priceCoupon.price, "(\u7a0e\u8fbc\u00a5" + taxIncludedPrice + ")");
                                }
                            } else {
                                result = CouponBasketPriceText.priceWithTax(priceContext, "\u00a5" + priceCoupon.price, "(\u7a0e\u8fbc\u00a5" + taxIncludedPrice + ")");
                            }
                        } else if (CouponBasketPriceText.isRange(priceCoupon.taxIncludedPrice)) {
                            List taxIncludedRange = CouponBasketPriceText.splitRange(priceCoupon.taxIncludedPrice);
                            // A range string that splits into fewer than two parts falls back to
                            // the whole tax-included string.
                            if (taxIncludedRange.size() >= 2) {
                                Object lowTaxIncluded = taxIncludedRange.get(0);
                                Object highTaxIncluded = taxIncludedRange.get(1);
                                result = "\u7a0e\u8fbc\u00a5" + lowTaxIncluded + "\u301c\u00a5" + highTaxIncluded;
                            } else {
                                result = "\u7a0e\u8fbc\u00a5" + priceCoupon.taxIncludedPrice;
                            }
                        } else {
                            result = "\u7a0e\u8fbc\u00a5" + priceCoupon.taxIncludedPrice;
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable raised inside the try, including runtime errors from the
                    // helpers, becomes a Result failure value.
                    result = kotlin.ResultKt.createFailure(e);
                }
                // a failed price computation leaves the price text empty
                priceLabel = (CharSequence) (result instanceof kotlin.Result.Failure ? null : result);
            } else {
                priceLabel = null;
                expiry = null;
                expiryDate = null;
                title = null;
                dateFormat = null;
            }
            // detail is read even when only favorite changed, because visibility depends on the
            // onetime flag and the barcode.
            if (coupon != null) {
                detail = coupon.detail;
            } else {
                detail = null;
            }
            String barcode;
            boolean isOnetime;
            if (detail != null) {
                isOnetime = detail.isOnetime();
                barcode = detail.barcodeNumber;
            } else {
                barcode = null;
                isOnetime = false;
            }
            notOnetime = !isOnetime;
            if (couponFlags != 0) {
                if (notOnetime) {
                    // Derived bits: 32 and 2048 mark a non-onetime coupon, and 16 and 1024 a
                    // onetime one. They exist only in this local copy and gate the later
                    // price-range and favorite reads.
                    flags = flags | 32 | 2048;
                } else {
                    flags = flags | 16 | 1024;
                }
            }
            // imageUrl stays null when only favorite changed; the image group under mask 9 does
            // not run in that case.
            if ((flags & 9) != 0 && detail != null) {
                imageUrl = detail.getImageUrl();
            }
            barcodeNumber = barcode;
        } else {
            priceLabel = null;
            expiryDate = null;
            detail = null;
            barcodeNumber = null;
            expiry = null;
            title = null;
            dateFormat = null;
            notOnetime = false;
        }
        // For mask 12 (title or invalidate) the title string is parsed as a colour; otherwise 0 is
        // kept and not applied.
        int cardColor = (flags & 12) != 0 ? Color.parseColor(colorText) : 0;
        boolean isEnabled;
        // The favorite value is unboxed only for non-onetime coupons; safeUnbox turns null into
        // false.
        if ((flags & 2048) != 0) {
            isEnabled = ViewDataBinding.safeUnbox(enabledValue);
        } else {
            isEnabled = false;
        }
        boolean noPriceRange;
        // noPriceRange is true when the tax-included price is absent or isRange rejects it; it is
        // computed only for non-onetime coupons.
        if ((flags & 32) != 0) {
            boolean isRange;
            String taxIncludedPrice;
            if (detail != null && (taxIncludedPrice = detail.taxIncludedPrice) != null) {
                isRange = CouponBasketPriceText.isRange(taxIncludedPrice);
            } else {
                isRange = false;
            }
            noPriceRange = !isRange;
        } else {
            noPriceRange = false;
        }
        long rangeFlags = flags & 11;
        boolean barcodeShown;
        if (rangeFlags != 0) {
            // A onetime coupon forces noPriceRange to false, and barcodeShown needs a non-onetime
            // coupon marked favorite.
            if (!notOnetime) {
                noPriceRange = false;
            }
            barcodeShown = notOnetime ? isEnabled : false;
            if (rangeFlags != 0) {
                if (noPriceRange) {
                    // Bit 128 records noPriceRange so the favorite value is read again below; bit
                    // 64 marks the opposite case.
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
        } else {
            noPriceRange = false;
            barcodeShown = false;
        }
        if ((flags & 128) != 0) {
            isEnabled = ViewDataBinding.safeUnbox(enabledValue);
        }
        long layoutFlags = flags & 11;
        int visibility;
        if (layoutFlags != 0) {
            // The container is VISIBLE (0) only for a non-onetime favorite coupon with no price
            // range, and GONE (8) otherwise. Example: favorite true but a range price gives
            // noPriceRange false, so isEnabled becomes false and the container is GONE.
            if (!noPriceRange) {
                isEnabled = false;
            }
            if (layoutFlags != 0) {
                flags |= isEnabled ? 512 : 256;
            }
            if (!isEnabled) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            // Without bit 1, 2 or 8 the container is not touched, so this 0 is not applied.
            visibility = 0;
        }
        if ((flags & 11) != 0) {
            this.container.setVisibility(visibility);
            View view = this.arrowImage;
            try {
                // The arrow image is shown only for a favorite non-onetime coupon with a non-empty
                // barcode number; the padded number is handed to a task posted to the view's
                // message queue.
                if (barcodeShown && barcodeNumber != null && barcodeNumber.length() != 0) {
                    view.setVisibility(0);
                    String padded = StringFormatKt.padMemberNumber(barcodeNumber);
                    view.post(new PostedTask(29, view, padded));
                } else {
                    view.setVisibility(8);
                }
            } catch (Exception e) {
                // An exception from padding or posting is printed, and the remaining bindings
                // still run.
                e.printStackTrace();
            }
            TextView textView = this.summaryText;
            // summaryText uses the same condition and shows the padded barcode number as text.
            if (barcodeShown && barcodeNumber != null && barcodeNumber.length() != 0) {
                textView.setVisibility(0);
                textView.setText(StringFormatKt.padMemberNumber(barcodeNumber));
            } else {
                textView.setVisibility(8);
            }
        }
        if ((flags & 12) != 0) {
            this.cardView.setCardBackgroundColor(cardColor);
        }
        if ((flags & 9) != 0) {
            // titleText gets expiryDate in the chosen format, priceText gets the newline-free
            // coupon title, and periodText gets the price label.
            TextViewKt.setFormattedDate(this.titleText, dateFormat, expiryDate);
            DraweeViewKt.loadImage(this.brandImage, imageUrl);
            TextViewBindingAdapter.setText(this.expiryText, expiry);
            TextViewBindingAdapter.setText(this.periodText, priceLabel);
            TextViewBindingAdapter.setText(this.priceText, title);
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
            // Bit 8 alone is enough, because every mask tested in executeBindings includes it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9, 21 and 32 match the property ids each setter passes to notifyPropertyChanged; any
        // other id returns false.
        if (9 == variableId) {
            setTitle((String) variable);
        } else if (21 == variableId) {
            setViewModel((Coupon) variable);
        } else if (32 == variableId) {
            setFavorite((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
