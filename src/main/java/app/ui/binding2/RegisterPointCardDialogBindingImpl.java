/*
 * Binds the point card dialog so that only one view depends on data: the text of tPointButton,
 * chosen by whether the parameters report a registered login. setRegisterPointCard stores the
 * parameters, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes
 * and clears the flags under the lock. When either bit is set, it looks up the matching string
 * resource and writes it to the button.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.RegisterPointCardDialogFragment;

public final class RegisterPointCardDialogBindingImpl extends RegisterPointCardDialogBinding {

    /**
     * Fourteen ids map to slots 2 to 15 in the array that mapBindings fills; slot 0 is the
     * container and slot 1 the tagged tPointButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGuide, 2);
        sViewsWithIds.put(R.id.endGuide, 3);
        sViewsWithIds.put(R.id.pointCardIcon, 4);
        sViewsWithIds.put(R.id.tPointIcon, 5);
        sViewsWithIds.put(R.id.dPointIcon, 6);
        sViewsWithIds.put(R.id.rPointIcon, 7);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.title, 8);
        sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.message, 9);
        sViewsWithIds.put(R.id.group_point, 10);
        sViewsWithIds.put(R.id.dPointButton, 11);
        sViewsWithIds.put(R.id.rPointButton, 12);
        sViewsWithIds.put(R.id.notShowButton, 13);
        sViewsWithIds.put(R.id.bottomSpace, 14);
        sViewsWithIds.put(R.id.close, 15);
    }

    public RegisterPointCardDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private RegisterPointCardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (android.widget.ImageView) bindings[15]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.google.android.material.button.MaterialButton) bindings[11]
              , (android.widget.TextView) bindings[13]
              , (com.google.android.material.button.MaterialButton) bindings[12]
              , (com.google.android.material.button.MaterialButton) bindings[1]
);
        // Only the container and tPointButton were found by binding tag, so only their tags are
        // cleared.
        this.container.setTag(null);
        this.tPointButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x2, so the first pass sets the button text
        // even if no parameters are ever set.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRegisterPointCard(RegisterPointCardDialogFragment.PointCardParam RegisterPointCard) {
        this.mData = RegisterPointCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires id 45, the same id setVariable accepts, then schedules the pass rather than
        // binding immediately.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean dataLoginRegistered = false;
        java.lang.String androidTPointButtonTextResAndroidYString = null;
        RegisterPointCardDialogFragment.PointCardParam data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null data value leaves loginRegistered false, so the register string is
                // chosen.
                if (data != null) {
                    // read data.loginRegistered
                    dataLoginRegistered = data.getLoginRegistered();
                }
            // These branch bits go into the local copy only and do not change what is written
            // below.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataLoginRegistered) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: loginRegistered true picks point_dialog_t_point_present, while false or
            // missing data picks point_dialog_t_point_register; the lookup uses the button's own
            // resources.
            androidTPointButtonTextResAndroidYString = this.tPointButton.getResources().getString(
                dataLoginRegistered ? R.string.point_dialog_t_point_present :
                    R.string.point_dialog_t_point_register);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tPointButton, androidTPointButtonTextResAndroidYString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding unchanged; a value of the wrong type
        // throws ClassCastException on the cast.
        if (45 == variableId) {
            setRegisterPointCard((RegisterPointCardDialogFragment.PointCardParam) variable);
        } else {
            return false;
        }
        return true;
    }
}
