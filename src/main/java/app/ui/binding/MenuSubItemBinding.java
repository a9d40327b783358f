/*
 * Binds a sub item row that has no layout variables. The only pending bit comes from
 * invalidateAll, and executeBindings answers it by hiding the card and icon and clearing the label
 * text. The constructor collects the seven views, clears their lookup tags and schedules that
 * first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.syvarel.app.gusto.R;

public final class MenuSubItemBinding extends CardIconBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final TextView labelView;

    static {
        // Adds the untagged textNew, endIcon and touchFeedbackContainer views at slots 4, 5 and 6
        // of the array mapBindings fills.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.textNew, 4);
        sparseIntArray.put(R.id.endIcon, 5);
        sparseIntArray.put(R.id.touchFeedbackContainer, 6);
    }

    public MenuSubItemBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private MenuSubItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(dataBindingComponent, view, (CardView) mapBindings[3], (ImageView) mapBindings[1]);
        this.dirtyFlags = -1;
        this.cardView.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        TextView textView = (TextView) mapBindings[2];
        this.labelView = textView;
        textView.setTag(null);
        this.iconView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        int visibility;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 from invalidateAll falls inside mask 3, so a full refresh takes this branch and
        // picks View.GONE. With no pending bits the value would be View.VISIBLE, but it is never
        // applied, since the apply block below tests the same mask.
        if ((dirty & 3) != 0) {
            dirty |= 16;
            if ((dirty & 3) != 0) {
                dirty |= 4;
            }
            visibility = 8;
        } else {
            visibility = 0;
        }
        if ((dirty & 3) != 0) {
            this.cardView.setVisibility(visibility);
            // Clears any label text left from earlier use of the view.
            TextViewBindingAdapter.setText(this.labelView, null);
            this.iconView.setVisibility(visibility);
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
            // Sets bit 2, the only bit this class raises, which executeBindings handles as a full
            // refresh.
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
        // no layout variables: nothing to set by id
        return false;
    }
}
