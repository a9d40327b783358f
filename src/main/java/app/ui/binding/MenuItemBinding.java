/*
 * Binds a menu row layout to a MenuItem2 and a favorite flag. Each setter stores its value, marks
 * a bit in dirtyFlags and schedules a rebind, and executeBindings later reads and clears those
 * bits under the same lock before pushing visibility, title text, background and text style onto
 * the views. Bit 1 stands for favorite, bit 2 for the item, and bit 4 is the full-refresh bit set
 * by invalidateAll. Item-driven view state is refreshed only when bit 2 or 4 is set, while
 * background and title style are recomputed on any of the three.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import account.information.MenuItem2;

import jp.co.syvarel.app.gusto.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemBinding extends CardItemBinding {
    /**
     * Maps the layout's untagged view ids to slots in the array mapBindings returns, so textNew
     * lands at index 8 and endIcon at index 9 of the ten slots.
     */
    public static final SparseIntArray viewIdMap;
    public final LinearLayoutCompat container;
    public final ConstraintLayout contentLayout;
    /**
     * Pending-change bits, written by the setters and invalidateAll and consumed by
     * executeBindings, always under a lock on this binding.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.textNew, 8);
        sparseIntArray.put(R.id.endIcon, 9);
    }

    public MenuItemBinding(View view, DataBindingComponent dataBindingComponent) {
        // Walks the view tree once and collects the ten bound views into an array indexed by tag
        // or by viewIdMap, which the private constructor then unpacks.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap));
    }

    private MenuItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(dataBindingComponent, view, (CardView) mapBindings[5], (ImageView) mapBindings[9], (ImageView) mapBindings[3], (TextView) mapBindings[4], (MaterialButton) mapBindings[6], (MaterialButton) mapBindings[7], (View) mapBindings[1]);
        // Starts with every bit set until invalidateAll below narrows it to the full-refresh bit
        // 4.
        this.dirtyFlags = -1L;
        // Clears the tag each bound view carried for lookup, now that the view is held in a field.
        this.newBadgeView.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) mapBindings[0];
        this.container = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[2];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.mainButton.setTag(null);
        this.subButton.setTag(null);
        this.subIndicator.setTag(null);
        // Stores this binding on the root view under the dataBinding key so it can be recovered
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so the views reflect the current item and favorite even
        // while both are null.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Snapshots the pending bits and resets them atomically, so a setter that runs during
        // binding marks a fresh change for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean favoriteValue = this.favorite;
        MenuItem2 menuItem = this.item;
        boolean subItem = false;
        SpannableString title = null;
        int iconVisibility = 0;
        int newVisibility = 0;
        int mainVisibility = 0;
        int subVisibility = 0;
        // Any change, favorite included, needs the item's sub item flag, because the background
        // and title style below depend on it; a null item counts as not a sub item.
        if ((dirty & 7) != 0) {
            if (menuItem != null) {
                subItem = menuItem.isSubItem();
            }
            // Item-derived values are computed only when the item changed or a full refresh is
            // pending; a favorite-only change leaves them at their defaults, and the apply block
            // that follows skips them.
            if ((dirty & 6) != 0) {
                boolean isSubItem;
                Integer iconResId;
                boolean isNew;
                if (menuItem != null) {
                    isSubItem = menuItem.isSubItem();
                    title = menuItem.getTitle(getRoot().getContext());
                    iconResId = menuItem.getIconResId();
                    isNew = menuItem.isNew();
                } else {
                    isNew = false;
                    isSubItem = false;
                    iconResId = null;
                }
                if (isSubItem) {
                    dirty |= 0x100 | 1024;
                } else {
                    dirty |= 0x80 | 512;
                }
                dirty |= isNew ? 64 : 32;
                // Values follow View.VISIBLE as 0 and View.GONE as 8: a sub item shows the sub
                // button and indicator and hides the container and main button, and a top-level
                // item does the reverse.
                subVisibility = isSubItem ? 0 : 8;
                mainVisibility = isSubItem ? 8 : 0;
                // The icon stays visible whenever the item reports any icon resource id, and is
                // hidden only when that id is null.
                boolean hasIcon = iconResId != null;
                newVisibility = isNew ? 0 : 8;
                dirty |= hasIcon ? 16 : 8;
                iconVisibility = hasIcon ? 0 : 8;
            }
        }
        // Applied only under the same bits that computed the values, so these views are not reset
        // to the defaults on a favorite-only change.
        if ((dirty & 6) != 0) {
            this.newBadgeView.setVisibility(newVisibility);
            this.container.setVisibility(mainVisibility);
            this.iconView.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.mainButton.setVisibility(mainVisibility);
            this.subButton.setVisibility(subVisibility);
            this.subIndicator.setVisibility(subVisibility);
        }
        if ((dirty & 7) != 0) {
            // Background and title style follow the favorite state and the sub item flag
            View view = this.contentLayout;
            Boolean subItemValue = subItem;
            Boolean isTrue = Boolean.TRUE;
            // Example: favorite true on a sub item picks bg_selected_sub_item_menu, favorite true
            // on a top-level item picks bg_selected_item_menu, and favorite false or null picks
            // the default background; areEqual treats a null favorite as not true.
            view.setBackground(Intrinsics.areEqual(favoriteValue, isTrue)
                    ? Intrinsics.areEqual(subItemValue, isTrue)
                    ? ContextCompat.getDrawable(view.getContext(), R.drawable.bg_selected_sub_item_menu)
                    : ContextCompat.getDrawable(view.getContext(), R.drawable.bg_selected_item_menu)
                    : ContextCompat.getDrawable(view.getContext(), R.drawable.bg_selected_item_menu_default));
            TextView label = this.titleView;
            // Only a favorite sub item gets a bold title in the accent color; every other
            // combination is set back to normal weight and base_primary, so a reused row never
            // keeps the highlighted style.
            if (Intrinsics.areEqual(favoriteValue, isTrue) && Intrinsics.areEqual(subItemValue, isTrue)) {
                label.setTypeface(null, 1);
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.colorAccent));
            } else {
                label.setTypeface(null, 0);
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.base_primary));
            }
        }
    }

    @Override // app.ui.binding.CardItemBinding
    public final void setFavorite(Boolean bool) {
        this.favorite = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses the same id that setVariable routes to setFavorite, then schedules executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override // app.ui.binding.CardItemBinding
    public final void setItem(MenuItem2 item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 makes the next pass recompute both the item-derived views and the style block.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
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
            // Replaces the pending bits rather than adding to them; bit 4 is inside both masks
            // that executeBindings tests, so every view is rebound.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 30 and 34 match the ones the setters pass to notifyPropertyChanged, and any other id
        // returns false as unhandled; the cast is unchecked, so a value of the wrong type throws
        // ClassCastException.
        if (30 == variableId) {
            setFavorite((Boolean) variable);
        } else if (34 == variableId) {
            setItem((MenuItem2) variable);
        } else {
            return false;
        }
        return true;
    }
}
