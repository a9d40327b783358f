/*
 * Binds a card row to a CardActionViewModel by reading its checked and completed state on each
 * rebind. From these it sets the check icon and chooses which of two view groups is shown. Nothing
 * is observed and onFieldChange returns false. Changes inside the view model therefore reach the
 * views only through setViewModel or invalidateAll, which set a dirty bit and request a rebind
 * that executeBindings then applies.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import androidx.appcompat.content.res.AppCompatResources;
import couponlist.CardActionViewModel;

public final class CardActionBinding extends CouponImageBinding {

    /**
     * mapBindings finds these four views, at slots 4-7, by id; they carry no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardAction, 4);
        sViewsWithIds.put(R.id.textTap, 5);
        sViewsWithIds.put(R.id.buttonShow, 6);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.add, 7);
    }

    // 0x1: view model, 0x2: full rebind
    public long mDirtyFlags = -1L;


    public CardActionBinding(final View root,
                             final DataBindingComponent bindingComponent) {
        // Eight slots are filled, with no included layouts.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, sViewsWithIds));
    }

    private CardActionBinding(final View root,
                              final DataBindingComponent bindingComponent,
                              final Object[] bindings) {
        super(bindingComponent, root,
                (Group) bindings[3],
                (ImageView) bindings[1],
                (Group) bindings[2]);
        this.completedGroup.setTag(null);
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionGroup.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 mask with the full-rebind bit and requests the first rebind.
        invalidateAll();
    }


    @Override
    public final void setViewModel(final CardActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // property id of the view model variable
        notifyPropertyChanged(21);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CardActionViewModel viewModel = this.viewModel;
        // Mask 0x3 matches a view-model change or a full rebind. Bits 0x4 to 0x80 set below only
        // record branch outcomes in the local copy.
        long viewModelFlags = dirtyFlags & 0x3L;
        int completedVisibility = 0;
        Drawable checkDrawable;
        int actionVisibility;
        if (viewModelFlags != 0L) {
            boolean viewModelChecked;
            boolean viewModelCompleted;
            // A null view model reads as unchecked and not completed. That gives the unchecked
            // icon, with the action group shown and the completed group hidden.
            if (viewModel != null) {
                viewModelChecked = viewModel.checked;
                viewModelCompleted = viewModel.isCompleted();
            } else {
                viewModelCompleted = false;
                viewModelChecked = false;
            }
            if (viewModelFlags != 0L) {
                if (viewModelChecked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (viewModelCompleted) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // The drawable is loaded anew on each rebind from the image's context.
            checkDrawable = AppCompatResources.getDrawable(this.image.getContext(), viewModelChecked ? R.drawable.ic_complete : R.drawable.ic_unchecked);
            // Exactly one group is visible. Completed gives action GONE and completed VISIBLE (its
            // initial 0); not completed gives the reverse.
            actionVisibility = viewModelCompleted ? View.GONE : View.VISIBLE;
            if (!viewModelCompleted) {
                completedVisibility = View.GONE;
            }
        } else {
            checkDrawable = null;
            actionVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.completedGroup.setVisibility(completedVisibility);
            this.image.setImageDrawable(checkDrawable);
            this.actionGroup.setVisibility(actionVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // No LiveData or observable fields are registered, so no field change ever calls for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted, and it is routed through setViewModel.
        if (21 == variableId) {
            setViewModel((CardActionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
