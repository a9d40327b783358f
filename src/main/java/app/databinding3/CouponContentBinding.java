/*
 * Abstract binding base for a coupon card layout: it holds thirteen views, from the outer
 * container and card down to the name, code, date, period, price, summary and notice texts. It
 * also carries public title, favorite and viewModel fields, whose setters subclasses implement.
 * The base passes zero observable fields to ViewDataBinding, so nothing here is observed by field
 * id.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import couponlist.Coupon;

public abstract class CouponContentBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView noticeText;
    /**
     * These three fields start as null, and nothing in this class assigns them.
     */
    public String title;
    public Boolean favorite;
    public Coupon viewModel;
    
    /**
     * All thirteen views are marked non-null and stored as given, while the first argument goes
     * through to ViewDataBinding as its binding component.
     */
    public CouponContentBinding(@Nullable final Object o, @NonNull final View view, @NonNull final LinearLayoutCompat container, @NonNull final CardView cardView, @NonNull final TextView titleText, @NonNull final ImageView iconImage, @NonNull final AppCompatImageView arrowImage, @NonNull final ConstraintLayout infoLayout, @NonNull final TextView nameText, @NonNull final TextView codeText, @NonNull final TextView dateText, @NonNull final TextView periodText, @NonNull final TextView priceText, @NonNull final TextView summaryText, @NonNull final TextView noticeText) {
        super(o, view, 0);
        this.container = container;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.periodText = periodText;
        this.priceText = priceText;
        this.summaryText = summaryText;
        this.noticeText = noticeText;
    }
    
    public abstract void setFavorite(@Nullable final Boolean p0);
    
    public abstract void setTitle(@Nullable final String p0);
    
    public abstract void setViewModel(@Nullable final Coupon p0);
}
