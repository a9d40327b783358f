/*
 * Binds a brand news card from an InformationDpo. setItem stores the item, marks bit 1 and
 * schedules a rebind, invalidateAll marks bit 2, and executeBindings rebinds everything when
 * either bit is pending. The brand name goes to the title, the information title to the subtitle
 * and its latest update date to the date view, while the card background marks new arrivals.
 * Either the remote brand image or the local placeholder is shown, chosen by whether a brand image
 * URL exists.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import account.information.InformationDpo;

import app.ui.binding2.DraweeViewKt;
import app.ui.binding2.TextViewKt;

import org.threeten.bp.LocalDateTime;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Information;

public final class NewsBrandItemBinding extends NewsItemBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Image view loaded from the brand image URL; shown only when the item has one.
     */
    public final SimpleDraweeView brandImage;
    public long dirtyFlags;
    /**
     * Local fallback image, visible exactly when brandImage is hidden.
     */
    public final ImageView placeholderView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Only brandImage is listed here, at slot 6; the other views arrive through their tags.
        sparseIntArray.put(R.id.brandImage, 6);
    }

    public NewsBrandItemBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private NewsBrandItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // Passes slot 3 as the title, the root card at slot 0, slot 5 as the subtitle and slot 4
        // as the date view, matching the base constructor's order.
        super(dataBindingComponent, view, (TextView) mapBindings[3], (CardView) mapBindings[0], (TextView) mapBindings[5], (TextView) mapBindings[4]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mapBindings[1];
        this.brandImage = simpleDraweeView;
        simpleDraweeView.setTag(null);
        ImageView imageView = (ImageView) mapBindings[2];
        this.placeholderView = imageView;
        imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.ui.binding.NewsItemBinding
    public final void setItem(InformationDpo informationDpo) {
        this.item = informationDpo;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the next executeBindings pass refreshes every view.
            this.dirtyFlags |= 1;
        }
        // Uses id 25, the one setVariable maps back to setItem.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        int placeholderVisibility;
        int brandImageVisibility;
        Information information;
        String brandName;
        LocalDateTime latestUpdateDate;
        String brandImageUrl;
        String title;
        int colorFromResource;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InformationDpo informationDpo = this.item;
        // Starts as View.VISIBLE and becomes the placeholder's visibility; it switches to
        // View.GONE below when a brand image URL exists.
        int visibility = 0;
        if ((dirty & 3) != 0) {
            boolean isNewArrival;
            // A null item is treated like one with no brand, no information and no new arrival,
            // which ends in empty texts, the placeholder shown and a white card.
            if (informationDpo != null) {
                isNewArrival = informationDpo.isNewArrival();
                brandImageUrl = informationDpo.getBrandImageUrl();
                information = informationDpo.getInformation();
                brandName = informationDpo.getBrandName();
            } else {
                brandImageUrl = null;
                information = null;
                brandName = null;
                isNewArrival = false;
            }
            if ((dirty & 3) != 0) {
                dirty |= isNewArrival ? 8 : 4;
            }
            // New arrivals get the whiteTwo card color and all others plain white, resolved
            // against the card's context.
            colorFromResource = ViewDataBinding.getColorFromResource(this.cardView, isNewArrival ? R.color.whiteTwo : R.color.white);
            boolean noBrandImage = brandImageUrl == null;
            if ((dirty & 3) != 0) {
                dirty |= noBrandImage ? 32 : 16;
            }
            if ((dirty & 3) != 0) {
                dirty |= noBrandImage ? 128 : 64;
            }
            // Title and date are read from the nested Information; if it is null, both stay null
            // and their views are cleared.
            if (information != null) {
                title = information.getTitle();
                latestUpdateDate = information.getLatestUpdateDate();
            } else {
                title = null;
                latestUpdateDate = null;
            }
            // Example: a URL present gives brandImage View.VISIBLE (0) and the placeholder
            // View.GONE (8); a null URL gives brandImage 8 and the placeholder 0, so exactly one
            // of the two is shown.
            brandImageVisibility = noBrandImage ? 8 : 0;
            if (!noBrandImage) {
                visibility = 8;
            }
            placeholderVisibility = visibility;
        } else {
            brandImageVisibility = 0;
            colorFromResource = 0;
            title = null;
            placeholderVisibility = 0;
            brandName = null;
            latestUpdateDate = null;
            brandImageUrl = null;
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, brandName);
            this.cardView.setCardBackgroundColor(colorFromResource);
            TextViewBindingAdapter.setText(this.subtitleView, title);
            // Formats the date through the news_date_format string resource; a null date is passed
            // on as is.
            TextViewKt.setFormattedDate(this.dateView, this.dateView.getResources().getString(R.string.news_date_format), latestUpdateDate);
            this.brandImage.setVisibility(brandImageVisibility);
            // The URL is handed to the loader even when null, while the visibility set just above
            // already hides the view in that case.
            DraweeViewKt.loadImage(this.brandImage, brandImageUrl);
            this.placeholderView.setVisibility(placeholderVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; together with bit 1 from setItem it makes up mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setItem((InformationDpo) variable);
        } else {
            return false;
        }
        return true;
    }
}
