/*
 * Abstract data-binding class for the account menu item layout. The constructor receives the
 * card's child views and stores each one as a public field. The bind method attaches an already
 * inflated view through the default component. Subclasses implement setFavorite and setItem to
 * receive the bound values.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import account.information.MenuItem2;

import com.google.android.material.button.MaterialButton;

public abstract class CardItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final CardView cardView;
    public final ImageView thumbnailView;
    public final ImageView iconView;
    public final TextView titleText;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final View separator;

    /**
     * A public slot for the bound menu item. This class never writes it.
     */
    public MenuItem2 mItem;

    public Boolean mFavorite;

    /** The same views and values under the names the written impl (MenuItemBinding) reads. */
    public final TextView titleView;
    public final MaterialButton mainButton;
    public final MaterialButton subButton;
    public final View subIndicator;
    public final View newBadgeView;
    /**
     * Protected counterparts of mFavorite and mItem. Nothing in this class assigns either pair.
     */
    protected Boolean favorite;
    protected MenuItem2 item;

    static {
        NONE = 0;
    }

    public CardItemBinding(Object obj, View view, CardView cardView, ImageView thumbnailView, ImageView iconView, TextView titleText, MaterialButton leftButton, MaterialButton rightButton, View separator) {
        // The 0 passed up is the observed-field count. This binding therefore registers no
        // LiveData or observable, so no view updates itself from data.
        super(obj, view, 0);
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.separator = separator;
        // Each alias refers to the same view object as its counterpart above. No second view is
        // created.
        this.titleView = titleText;
        this.mainButton = leftButton;
        this.subButton = rightButton;
        this.subIndicator = separator;
        // This view is looked up by id instead of being passed in. findViewById returns null when
        // the layout has no such id, so newBadgeView can be null.
        this.newBadgeView = view.findViewById(R.id.textNew);
    }

    public abstract void setFavorite(Boolean bool);

    public abstract void setItem(MenuItem2 menuItem2);

    public static CardItemBinding bind(View view) {
        // The layout id is passed explicitly, so the view must be the root of the account menu
        // item layout.
        return (CardItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_account_menu);
    }
}
