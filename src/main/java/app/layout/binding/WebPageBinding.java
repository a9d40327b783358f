/*
 * Binds the terms layout to a TermsViewModel. Two LiveData values from the model drive two views:
 * termsChecked sets whether actionButton is enabled, and buttonEnabled sets whether the included
 * progress bar is shown. Setting the model, a change in either LiveData, or a full refresh sets
 * bits in dirtyFlags and requests a rebind. executeBindings then recomputes only the parts those
 * bits touch and runs the included progress-bar binding last.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.TermsViewModel;

public final class WebPageBinding extends AbstractWebPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    
    public static final SparseIntArray sViewIds = new SparseIntArray();
    
    /**
     * Bits: 0x1 termsChecked changed, 0x2 progress bar changed, 0x4 buttonEnabled changed, 0x8
     * model set, 0x10 full refresh. Starts at -1 until invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;
    
    static {
        final String[] includedLayouts = { "item_progress_bar" };
        // Six slots: the root layout in slot 0 holds the item_progress_bar include in slot 2, the
        // toolbar, webView and webViewIntegratedIdUpdate views take slots 3 to 5, and the tagged
        // action button is slot 1.
        WebPageBinding.sIncludes.setIncludes(0, includedLayouts, new int[] { 2 }, new int[] { R.layout.item_progress_bar });
        WebPageBinding.sViewIds.put(R.id.toolbar, 3);
        WebPageBinding.sViewIds.put(R.id.webView, 4);
        WebPageBinding.sViewIds.put(R.id.webViewIntegratedIdUpdate, 5);
    }
    
    public WebPageBinding(final View root, final DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 6, WebPageBinding.sIncludes, WebPageBinding.sViewIds));
    }
    
    // Takes the views mapped once by the public constructor.
    private WebPageBinding(final View root, final DataBindingComponent component, final Object[] bindings) {
        // Both web views come from id-matched slots, so only actionButton and the root carry
        // binding tags to clear.
        super(component, root, (MaterialButton) bindings[1], (ProgressBarBinding) bindings[2], (Toolbar) bindings[3], (CommonWebView) bindings[4], (WebView) bindings[5]);
        this.actionButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 0 and 2 are the LiveData values registered in executeBindings and slot 1 is the
        // included progress bar; other slots return false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelTermsChecked((LiveData)object, fieldId);
            }
            case 1: {
                return this.onChangeProgressBar((ProgressBarBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelButtonEnabled((LiveData)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the owner too, so that its own LiveData is observed.
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setViewModel(final TermsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read both LiveData values from the new model.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TermsViewModel viewModel = this.mViewModel;
        boolean safeUnbox = false;
        int visible = 0;
        // 0x1D is the union of the two inner masks, so the whole block is skipped when only the
        // progress-bar bit 0x2 is set.
        if ((dirtyFlags & 0x1DL) != 0x0L) {
            // 0x19 is termsChecked changed, model set or full refresh; a change in buttonEnabled
            // alone leaves the button untouched.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData termsChecked;
                if (viewModel != null) {
                    termsChecked = viewModel.getTermsChecked();
                }
                else {
                    termsChecked = null;
                }
                // Ties slot 0 to the current model's termsChecked, replacing the LiveData of any
                // earlier model.
                this.updateLiveDataRegistration(0, termsChecked);
                Boolean value = null;
                if (termsChecked != null) {
                    value = (Boolean)termsChecked.getValue();
                }
                // A null model, LiveData or value all give false, which leaves the button
                // disabled.
                safeUnbox = ViewDataBinding.safeUnbox(value);
            }
            // 0x1C is buttonEnabled changed, model set or full refresh.
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData buttonEnabled;
                if (viewModel != null) {
                    buttonEnabled = viewModel.getButtonEnabled();
                }
                else {
                    buttonEnabled = null;
                }
                // Ties slot 2 to the current model's buttonEnabled so that its changes set bit
                // 0x4.
                this.updateLiveDataRegistration(2, buttonEnabled);
                Boolean value3;
                if (buttonEnabled != null) {
                    value3 = (Boolean)buttonEnabled.getValue();
                }
                else {
                    value3 = null;
                }
                // This value drives the progress bar, not actionButton: true shows the bar (0),
                // while false or null hides it (8).
                final boolean showProgress = ViewDataBinding.safeUnbox(value3);
                if ((dirtyFlags & 0x1CL) != 0x0L) {
                    long n3;
                    if (showProgress) {
                        n3 = 64L;
                    }
                    else {
                        n3 = 32L;
                    }
                    dirtyFlags |= n3;
                }
                if (!showProgress) {
                    visible = 8;
                }
            }
        }
        // Each view is written only when its mask matched above, so the false and 0 defaults are
        // never applied to inputs that were not recomputed. Example: after setViewModel,
        // termsChecked true and buttonEnabled false give an enabled button and a hidden progress
        // bar.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.actionButton.setEnabled(safeUnbox);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            this.progressBar.progressView.setVisibility(visible);
        }
        // Runs the included binding's own pending work after this layout's work.
        executeBindingsOn(this.progressBar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.progressBar.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects both branches, since it lies in both 0x19 and 0x1C.
            this.dirtyFlags = 16L;
        }
        this.progressBar.invalidateAll();
        this.requestRebind();
    }
    
    private boolean onChangeViewModelTermsChecked(final LiveData liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 brings the button branch back into the next pass.
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeProgressBar(final ProgressBarBinding progressBarBinding, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeViewModelButtonEnabled(final LiveData liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 brings the progress branch back into the next pass.
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 51 is accepted; a value of the wrong type throws ClassCastException, and other
        // ids return false.
        if (51 == variableId) {
            setViewModel((TermsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
