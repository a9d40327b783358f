/*
 * Binds the login input layout: it shows mUrl in a text view and shows or hides the included
 * progress bar from the view model's status LiveData. setUrl, setViewModel and changes in that
 * LiveData set bits in dirtyFlags and request a rebind. executeBindings applies only the parts
 * those bits touch, then runs the progress-bar binding. The include shares the lifecycle owner,
 * the invalidation and the pending check with this binding.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import app.login.ui.LoginInputViewModel;

public final class SimpleWebBinding extends AbstractSimpleWebBinding {
    
    public static final IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewIds;
    
    public final AppCompatTextView urlText;
    /**
     * Bits: 0x1 status changed, 0x2 progress bar changed, 0x4 URL set, 0x8 model set, 0x10 full
     * refresh. Starts at -1 until invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;
    
    public SimpleWebBinding(final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, SimpleWebBinding.sIncludes, SimpleWebBinding.sViewIds));
    }
    
    // Takes the views mapped once by the public constructor.
    private SimpleWebBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // The content view in slot 5 becomes webView and the progress include in slot 2 becomes
        // progressBar.
        super(bindingComponent, root, (CommonWebView)bindings[5], (ProgressBarBinding)bindings[2], (Toolbar)bindings[3]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.urlText = (AppCompatTextView)bindings[1];
        this.urlText.setTag((Object)null);
        if (this.progressBar != null) {
            // Registers the include so that its changes reach onFieldChange as slot 1.
            setContainedBinding(this.progressBar);
        }
        root.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 1 is the progress bar and slot 0 the status LiveData registered in executeBindings;
        // other slots return false.
        switch (localFieldId) {
            case 1: {
                return this.onChangeProgressBar((ProgressBarBinding)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelStatusFlow((LiveData)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the owner too, so that its LiveData is observed.
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setUrl(final String url) {
        this.mUrl = url;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(48);
        this.requestRebind();
    }
    
    @Override
    public final void setViewModel(final LoginInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // Reports variable id 51, the id that setVariable routes here.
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
        final String url = this.mUrl;
        final LoginInputViewModel viewModel = this.mViewModel;
        int visible = 0;
        // 0x19 is status changed, model set or full refresh; setting only the URL (0x4) leaves the
        // progress bar alone.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            Boolean value = null;
            final LiveData<Boolean> statusFlow = (viewModel != null) ? viewModel.getStatusFlow() : null;
            // Ties slot 0 to the current model's status LiveData, replacing that of any earlier
            // model.
            this.updateLiveDataRegistration(0, statusFlow);
            if (statusFlow != null) {
                value = statusFlow.getValue();
            }
            final boolean safeUnbox = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0x19L) != 0x0L) {
                long n;
                if (safeUnbox) {
                    n = 64L;
                }
                else {
                    n = 32L;
                }
                dirtyFlags |= n;
            }
            // true keeps visible at 0 (shown); false, or a null model, LiveData or value, sets it
            // to 8 (gone).
            if (!safeUnbox) {
                visible = 8;
            }
        }
        // 0x14 is URL set or full refresh.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.urlText, url);
        }
        // Written only when computed above, so the default 0 never shows the bar on a pass that
        // skipped the status.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.progressBar.progressView.setVisibility(visible);
        }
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
            // 0x10 alone selects both the status and the URL branches.
            this.dirtyFlags = 16L;
        }
        this.progressBar.invalidateAll();
        this.requestRebind();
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
    
    private boolean onChangeViewModelStatusFlow(final LiveData liveData, final int n) {
        // Only fieldId 0 counts as a change; bit 0x1 brings the status branch back into the next
        // pass.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    static {
        // Six slots: the root in slot 0 holds item_progress_bar in slot 2, the toolbar, divider
        // and content views take slots 3 to 5, and the tagged URL text is slot 1.
        sIncludes = new IncludedLayouts(6);
        final String[] includedLayouts = { "item_progress_bar" };
        SimpleWebBinding.sIncludes.setIncludes(0, includedLayouts, new int[] { 2 }, new int[] { R.layout.item_progress_bar });
        (sViewIds = new SparseIntArray()).put(R.id.toolbar, 3);
        SimpleWebBinding.sViewIds.put(R.id.divider, 4);
        SimpleWebBinding.sViewIds.put(jp.co.syvarel.app.gusto.R.id.content, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 48 goes to setUrl and id 51 to setViewModel; a value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (48 == variableId) {
            setUrl((String) variable);
        } else if (51 == variableId) {
            setViewModel((LoginInputViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
