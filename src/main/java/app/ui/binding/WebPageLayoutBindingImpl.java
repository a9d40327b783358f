/*
 * Concrete binding for the web page screen. It reads two LiveData from the UnsubscribeViewModel:
 * one shows or hides the included progress bar, and the other enables or disables both buttons
 * together. Changes are recorded as bits in mDirtyFlags: 1, 2 and 4 from onFieldChange, 8 from
 * setViewModel and 16 from invalidateAll. executeBindings copies and clears these bits, recomputes
 * only what is dirty, then runs the progress bar's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import account.ui.UnsubscribeViewModel;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;

public final class WebPageLayoutBindingImpl extends WebPageLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Sized to the seven binding slots. The only include, the progress bar layout, sits in
        // slot 3 under the root.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"item_progress_bar"}, new int[]{3}, new int[]{R.layout.item_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.divider, 5);
        sparseIntArray.put(R.id.webView, 6);
    }

    public WebPageLayoutBindingImpl(View view, DataBindingComponent component) {
        // Slot layout: 0 the root, 1 and 2 the two buttons (not listed by id above), 3 the
        // include, and 4 to 6 the views with ids.
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout in a single pass.
    private WebPageLayoutBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2 is passed as primaryButton and slot 1 as secondaryButton, the reverse of the
        // constructor's parameter order.
        super(component, view, (MaterialButton) bindings[2], (MaterialButton) bindings[1], (ProgressBarBinding) bindings[3], (Toolbar) bindings[4], (CommonWebView) bindings[6]);
        View divider = (View) bindings[5];
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included progress bar gets the same lifecycle owner, which its LiveData observations
        // require.
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.WebPageLayoutBinding
    public final void setViewModel(UnsubscribeViewModel unsubscribeViewModel) {
        this.mViewModel = unsubscribeViewModel;
        synchronized (this) {
            // Bit 8 is in both masks of executeBindings, 26 and 28, so a new view model recomputes
            // both the progress and button states.
            this.mDirtyFlags |= 8;
        }
        // Notifies id 51, the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        int progressVisibility;
        // Copying and clearing under the lock means changes arriving mid-pass set new bits and
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UnsubscribeViewModel unsubscribeViewModel = this.mViewModel;
        // The false default never reaches the buttons. The write below is guarded by the same 28
        // mask that assigns this value.
        boolean buttonsEnabled = false;
        // 30 = 16+8+4+2: a full invalidate, a new view model, or either LiveData.
        if ((dirtyFlags & 30) != 0) {
            // 26 = 16+8+2: the progress state depends on a full invalidate, the view model, and
            // the LiveData in slot 1.
            long progressDirty = dirtyFlags & 26;
            if (progressDirty != 0) {
                LiveData errorMessageData = unsubscribeViewModel != null ? unsubscribeViewModel.getErrorMessage() : null;
                // Observes this LiveData in slot 1 and replaces any earlier one. Its emissions
                // then set bit 2.
                updateLiveDataRegistration(1, errorMessageData);
                // The value is unboxed as a Boolean that decides progress visibility. A null view
                // model, LiveData or value gives false, which hides the bar (8 is View.GONE).
                boolean showProgress = ViewDataBinding.safeUnbox(errorMessageData != null ? (Boolean) errorMessageData.getValue() : null);
                if (progressDirty != 0) {
                    // Bits 32 and 64 only record the branch taken; no later mask in this method
                    // reads them.
                    dirtyFlags |= showProgress ? 64L : 32L;
                }
                progressVisibility = showProgress ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
            // 28 = 16+8+4: a full invalidate, the view model, or the flag-state LiveData in slot
            // 2.
            if ((dirtyFlags & 28) != 0) {
                LiveData flagStateData;
                if (unsubscribeViewModel != null) {
                    flagStateData = unsubscribeViewModel.getFlagState();
                } else {
                    flagStateData = null;
                }
                updateLiveDataRegistration(2, flagStateData);
                // One flag drives both buttons. A null anywhere on the path disables both.
                buttonsEnabled = ViewDataBinding.safeUnbox(flagStateData != null ? (Boolean) flagStateData.getValue() : null);
            }
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 28) != 0) {
            this.primaryButton.setEnabled(buttonsEnabled);
            this.secondaryButton.setEnabled(buttonsEnabled);
        }
        if ((26 & dirtyFlags) != 0) {
            this.progressBar.getRoot().setVisibility(progressVisibility);
        }
        // The include's own pass runs after this binding has set its visibility.
        executeBindingsOn(this.progressBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or its included progress bar has unapplied changes.
        return this.progressBar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough because it is in every mask, so the next pass recomputes
            // everything.
            this.mDirtyFlags = 16L;
        }
        this.progressBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 sets bit 1, which no mask in executeBindings contains; it only schedules a pass
        // that reruns the include. Slots 1 and 2 set bits 2 and 4 for the two LiveData. Only
        // fieldId 0, the whole-object change that LiveData reports, is accepted.
        if (localFieldId == 0) {
            ProgressBarBinding progressBarBinding = (ProgressBarBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        } else if (localFieldId == 1) {
            LiveData errorMessageData = (LiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (localFieldId == 2) {
            LiveData flagStateData = (LiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 51 returns false, telling the caller the variable does not belong to
        // this layout.
        if (51 == variableId) {
            setViewModel((UnsubscribeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
