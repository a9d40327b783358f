/*
 * Shows a warning by writing four strings into their views (the title, the message and two button
 * captions) and hiding each view whose string is null. setWarning stores the parameters, sets bit
 * 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock and computes all values when either bit is set. It applies text and visibility
 * together, so each view's pair stays consistent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.WarningDialogFragment;

public final class WarningDialogBindingImpl extends WarningDialogBinding {

    public WarningDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id table is passed: all five views are found by their binding tags, with the card
        // root in slot 0, message in 1, title in 2, positive in 3 and negative in 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private WarningDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (com.google.android.material.button.MaterialButton) bindings[3]
              , (com.google.android.material.button.MaterialButton) bindings[4]
              , (android.widget.TextView) bindings[2]
              , (android.widget.TextView) bindings[1]
);
        // Clearing each binding tag after mapping leaves no marker on the views; the root then
        // keeps this binding under the dataBinding id.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs with no warning set
        // and hides all four views.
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
    public final void setWarning(WarningDialogFragment.WarningDialogParam Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires id 45, the same id setVariable handles; the views change only when the scheduled
        // pass runs.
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
            // Copy and clear happen in one locked step, so a setWarning during the pass sets bits
            // for the next pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int warningPositiveButtonTitleEmptyAndroidVisibility = 0;
        java.lang.String warningMessage = null;
        java.lang.String warningPositiveButtonTitle = null;
        boolean warningMessageEmpty = false;
        int warningMessageEmptyAndroidVisibility = 0;
        int warningNegativeButtonTitleEmptyAndroidVisibility = 0;
        boolean warningNegativeButtonTitleEmpty = false;
        WarningDialogFragment.WarningDialogParam warning = mWarning;
        boolean warningTitleEmpty = false;
        int warningTitleEmptyAndroidVisibility = 0;
        boolean warningPositiveButtonTitleEmpty = false;
        java.lang.String warningTitle = null;
        java.lang.String warningNegativeButtonTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null warning leaves all four strings null, so every check below yields false
                // and every view is hidden.
                if (warning != null) {
                    // read warning.message
                    warningMessage = warning.getMessage();
                    // read warning.positiveButtonTitle
                    warningPositiveButtonTitle = warning.getPositiveButtonTitle();
                    // read warning.title
                    warningTitle = warning.getTitle();
                    // read warning.negativeButtonTitle
                    warningNegativeButtonTitle = warning.getNegativeButtonTitle();
                }

                // read warning.message != null
                warningMessageEmpty = (warningMessage) != (null);
                // read warning.positiveButtonTitle != null
                warningPositiveButtonTitleEmpty = (warningPositiveButtonTitle) != (null);
                // read warning.title != null
                warningTitleEmpty = (warningTitle) != (null);
                // read warning.negativeButtonTitle != null
                warningNegativeButtonTitleEmpty = (warningNegativeButtonTitle) != (null);

            // The Empty flags are true when the value is present; these branch bits change only
            // the local copy, not the cleared field.
            if((dirtyFlags & 0x3L) != 0) {
                if(warningMessageEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warningNegativeButtonTitleEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warningPositiveButtonTitleEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warningTitleEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read (warning.message != null) ? View.VISIBLE : View.GONE
                warningMessageEmptyAndroidVisibility = (warningMessageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (warning.negativeButtonTitle != null) ? View.VISIBLE : View.GONE
                warningNegativeButtonTitleEmptyAndroidVisibility = (warningNegativeButtonTitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (warning.positiveButtonTitle != null) ? View.VISIBLE : View.GONE
                warningPositiveButtonTitleEmptyAndroidVisibility = (warningPositiveButtonTitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (warning.title != null) ? View.VISIBLE : View.GONE
                warningTitleEmptyAndroidVisibility = (warningTitleEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: title "Notice", message "Retry?", positive "OK" and negative null show the
            // title, message and OK button with their text, and set the negative button to GONE
            // with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, warningPositiveButtonTitle);
            this.positiveButton.setVisibility(warningPositiveButtonTitleEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, warningNegativeButtonTitle);
            this.negativeButton.setVisibility(warningNegativeButtonTitleEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, warningTitle);
            this.title.setVisibility(warningTitleEmptyAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, warningMessage);
            this.message.setVisibility(warningMessageEmptyAndroidVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a check, so a value of another type throws ClassCastException; any other
        // id returns false and nothing changes.
        if (45 == variableId) {
            setWarning((WarningDialogFragment.WarningDialogParam) variable);
        } else {
            return false;
        }
        return true;
    }
}
