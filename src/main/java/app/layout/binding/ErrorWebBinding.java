/*
 * Binds the account input layout: it shows mUrl in a text view and wires the included error view's
 * retry to a reload of the web view. setUrl and setViewModel set dirtyFlags bits and request a
 * rebind. executeBindings applies the URL and hands over the retry handler according to those
 * bits, then runs the included error-view and progress-bar bindings. Both includes share the
 * lifecycle owner, the invalidation and the pending check with this binding.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;
import ui.click.ClickHandler;
import app.login.ui.AccountInputViewModel;

public final class ErrorWebBinding extends AbstractErrorWebBinding implements ClickHandler.ClickCallback {
    public static final IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewIds;
    
    static {
        // Seven slots: the root layout in slot 0 holds the item_error_view and item_progress_bar
        // includes in slots 2 and 3, and the toolbar, divider and content views take slots 4 to 6.
        sIncludes = new IncludedLayouts(7);
        final String[] includedLayouts = { "item_error_view", "item_progress_bar" };
        ErrorWebBinding.sIncludes.setIncludes(0, includedLayouts, new int[] { 2, 3 }, new int[] { R.layout.item_error_view, R.layout.item_progress_bar });
        (sViewIds = new SparseIntArray()).put(R.id.toolbar, 4);
        ErrorWebBinding.sViewIds.put(R.id.divider, 5);
        ErrorWebBinding.sViewIds.put(jp.co.syvarel.app.gusto.R.id.content, 6);
    }
    
    public final AppCompatTextView urlText;
    /**
     * Routes the error view's clicks back to onClicked on this binding.
     */
    public final ClickHandler retryHandler;
    /**
     * Bits: 0x1 progress bar changed, 0x2 error view changed, 0x4 URL set, 0x8 view model set,
     * 0x10 full refresh. Starts at -1 until invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;
    
    public ErrorWebBinding(final View root, final DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, ErrorWebBinding.sIncludes, ErrorWebBinding.sViewIds));
    }
    
    // Takes the views mapped once by the public constructor.
    private ErrorWebBinding(final View root, final DataBindingComponent component, final Object[] bindings) {
        // The content view in slot 6 becomes webView; the arguments follow the base constructor's
        // order, with root first.
        super(root, (Toolbar)bindings[4], component, (ErrorViewBinding)bindings[2], (ProgressBarBinding)bindings[3], (CommonWebView)bindings[6]);
        if (this.errorView != null) {
            setContainedBinding(this.errorView);
        }
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.urlText = (AppCompatTextView)bindings[1];
        this.urlText.setTag((Object)null);
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        root.setTag(R.id.dataBinding, (Object)this);
        // Created before invalidateAll queues the first pass, and that pass hands it to the error
        // view.
        this.retryHandler = new ClickHandler(this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the progress bar and slot 1 the error view; any other slot returns false.
        switch (localFieldId) {
            case 1: {
                return this.onChangeErrorView((ErrorViewBinding)object, fieldId);
            }
            case 0: {
                return this.onChangeProgressBar((ProgressBarBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the owner so that LiveData inside them is observed.
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setUrl(final String url) {
        this.mUrl = url;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Reports variable id 48, the id that setVariable routes to setUrl.
        this.notifyPropertyChanged(48);
        this.requestRebind();
    }
    
    @Override
    public final void setViewModel(final AccountInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String url = this.mUrl;
        // The handler never changes, so it is handed over only on a full refresh (0x10).
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.errorView.setRetryHandler(this.retryHandler);
        }
        // 0x14 is URL set or full refresh. Example: setUrl sets 0x4, so the next pass rewrites the
        // text but skips the retry handler.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.urlText, url);
        }
        // Runs each include's own pending work after this layout's work.
        executeBindingsOn(this.errorView);
        executeBindingsOn(this.progressBar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or either include still has work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects both the handler and the URL branches; both includes are
            // refreshed with it.
            this.dirtyFlags = 16L;
        }
        this.errorView.invalidateAll();
        this.progressBar.invalidateAll();
        this.requestRebind();
    }
    
    private boolean onChangeErrorView(final ErrorViewBinding errorViewBinding, final int n) {
        // Only fieldId 0 counts as a change; the bit marks this binding as pending.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeProgressBar(final ProgressBarBinding progressBarBinding, final int n) {
        // Same rule as for the error view: only fieldId 0 sets bit 0x1.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 48 goes to setUrl and id 51 to setViewModel. A value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (48 == variableId) {
            setUrl((String) variable);
        } else if (51 == variableId) {
            setViewModel((AccountInputViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The error row's retry: loads the page again.
     */
    @Override
    public final void onClicked(final int sourceId) {
        // sourceId is not read, so every click routed here reloads the same web view.
        this.webView.reload();
    }
}
