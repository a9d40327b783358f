/*
 * Binds a guide card with no layout variables, so each pass works from fixed null values: the icon
 * drawable and subtitle text are cleared and the title is hidden. invalidateAll raises bit 8, and
 * executeBindings tests three masks that all contain it, so a full refresh runs every block.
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

import jp.co.syvarel.app.gusto.R;

public final class NewTextGuideBinding extends CardTextBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Puts the untagged newTextGuide and topSpace views at slots 4 and 5 of the six-slot
        // array.
        sparseIntArray.put(R.id.newTextGuide, 4);
        sparseIntArray.put(R.id.topSpace, 5);
    }

    public NewTextGuideBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    private NewTextGuideBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // The card is the root view at slot 0, the title comes from slot 3 and the subtitle from
        // slot 2.
        super(dataBindingComponent, view, (ImageView) mapBindings[1], (CardView) mapBindings[0], (TextView) mapBindings[3], (TextView) mapBindings[2]);
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
        if ((12 & dirty) != 0) {
            // safeUnbox turns the null Boolean into false, so the new-arrival flag is always false
            // here and the title resolves to View.GONE.
            boolean isNewArrival = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirty & 12) != 0) {
                dirty |= isNewArrival ? 32 : 16;
            }
            if (isNewArrival) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        } else {
            visibility = 0;
        }
        // Masks 9, 12 and 10 each include bit 8, so after invalidateAll the icon, title visibility
        // and subtitle are all rebound in one pass.
        if ((9 & dirty) != 0) {
            this.iconView.setImageDrawable(null);
        }
        if ((12 & dirty) != 0) {
            this.titleView.setVisibility(visibility);
        }
        if ((dirty & 10) != 0) {
            // Setting null text empties the subtitle.
            TextViewBindingAdapter.setText(this.subtitleView, null);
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
            // Overwrites any pending bits with 8, the bit every apply block tests.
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
        // no layout variables: nothing to set by id
        return false;
    }
}
