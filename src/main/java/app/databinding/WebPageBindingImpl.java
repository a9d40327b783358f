/*
 * Binds the campaign detail web page. It shows the title, toggles the error view from the view
 * model's error message and the progress bar from its isError LiveData, and routes the error
 * view's retry to the view model. setTitle, setViewModel, invalidateAll and onFieldChange record
 * changes as bits in dirtyFlags under the object lock. executeBindings takes and clears those
 * bits, writes only the views whose masks match, and then runs the included error and progress
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.campaign.CampaignDetailViewModel;
import ui.click.ClickHandler;
import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

import progress.ProgressBarBinding;

/**
 * Serves as the retry callback of its own error view, through the ClickHandler created in the
 * constructor.
 */
public final class WebPageBindingImpl extends WebPageBinding implements ClickHandler.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    public final ClickHandler callback;
    /**
     * Bits: 0x1 is the progress include, 0x2 the error message LiveData, 0x4 the isError LiveData,
     * 0x8 the error include, 0x10 the title, 0x20 the view model, and 0x40 a full rebind.
     */
    public long dirtyFlags;
    /**
     * The title text view, taken from slot 1 and written only by executeBindings.
     */
    public final AppCompatTextView titleText;

    static {
        // Eight slots: 0 the root, 1 the title, 2 and 3 the included error and progress bindings,
        // and 4 to 7 the id-mapped views.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"item_error_view", "item_progress_bar"}, new int[]{2, 3}, new int[]{R.layout.item_error_view, R.layout.item_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.divider, 5);
        sparseIntArray.put(R.id.refreshLayout, 6);
        sparseIntArray.put(R.id.webView, 7);
    }

    public WebPageBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ErrorViewBinding) bindings[2], (ProgressBarBinding) bindings[3], (SwipeRefreshLayout) bindings[6], (Toolbar) bindings[4], (CommonWebView) bindings[7]);
        View divider = (View) bindings[5];
        // Replaced by invalidateAll() at the end of this constructor, so the first pending state is 0x40, not
        // all bits.
        dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = errorView;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        AppCompatTextView textView = (AppCompatTextView) bindings[1];
        titleText = textView;
        // Clears the binding tag left in the layout once the view is captured.
        textView.setTag(null);
        ViewDataBinding viewDataBinding2 = progressBar;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        // Lets DataBindingUtil recover this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll() so it is non-null whenever the 0x40 pass in n0 hands it to
        // setRetryListener.
        callback = new ClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included bindings so their LiveData observers use the same
        // lifecycle.
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // 0x10 triggers only the title write in executeBindings; no LiveData section uses it.
            this.dirtyFlags |= 0x10;
        }
        // 48 is the id that setVariable maps to the title.
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public final void setViewModel(CampaignDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of the 0x62 and 0x64 masks, so a new view model re-reads both LiveData
            // values and re-registers their observers.
            this.dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClicked(int i) {
        CampaignDetailViewModel campaignDetailViewModel = this.viewModel;
        // Retry does nothing without a view model; otherwise it asks the view model to prepare the
        // authorized URL.
        if ((campaignDetailViewModel != null ? 1 : 0) != 0) {
            campaignDetailViewModel.prepareAuthorizedUrl();
        }
    }

    @Override
    public final void executeBindings() {
        LiveData liveData;
        String errorMessage;
        long flags;
        int errorVisibility;
        Boolean isErrorValue;
        synchronized (this) {
            // Read and reset under the lock, so flags raised while binding stay queued for the
            // next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String titleValue = this.title;
        CampaignDetailViewModel campaignDetailViewModel = this.viewModel;
        int progressVisibility = 0;
        // 0x66 groups both LiveData sections. A title-only change (0x10) gives 0x10 & 0x66 = 0,
        // skips to the view writes and updates just the title.
        if ((flags & 0x66) != 0) {
            // Runs on a full rebind, a new view model, or an emission from the error message
            // LiveData (field 1): 0x40 | 0x20 | 0x2 = 0x62.
            if ((flags & 0x62) != 0) {
                if (campaignDetailViewModel != null) {
                    liveData = campaignDetailViewModel.getErrorMessage();
                } else {
                    liveData = null;
                }
                // Re-registers field 1 with the current LiveData, or clears the registration when
                // there is no view model.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    errorMessage = (String) liveData.getValue();
                } else {
                    errorMessage = null;
                }
                int hasNoError;
                // A null message hides the error view (GONE, 8); any non-null message shows it.
                if (errorMessage == null) {
                    hasNoError = 1;
                } else {
                    hasNoError = 0;
                }
                if ((flags & 0x62) != 0) {
                    if (hasNoError != 0) {
                        flags |= 0x400;
                    } else {
                        flags |= 0x200;
                    }
                }
                if (hasNoError != 0) {
                    errorVisibility = 8;
                } else {
                    errorVisibility = 0;
                }
            } else {
                // These defaults cover the case where only 0x4 is set. They are applied only under
                // 0x62, so they never reach the view.
                errorVisibility = 0;
                errorMessage = null;
            }
            if ((flags & 0x64) != 0) {
                // isError is read on a full rebind, a new view model, or its own emission (field
                // 2).
                if (campaignDetailViewModel != null) {
                    liveData = campaignDetailViewModel.isError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    isErrorValue = (Boolean) liveData.getValue();
                } else {
                    isErrorValue = null;
                }
            } else {
                isErrorValue = null;
            }
            if ((flags & 0x64) != 0) {
                // safeUnbox maps a null Boolean to false. Example: with no view model the value is
                // null, so the progress bar gets GONE (8); a true value gives VISIBLE (0).
                boolean visible = ViewDataBinding.safeUnbox(isErrorValue);
                if (visible) {
                    flags |= 0x100;
                } else {
                    flags |= 0x80;
                }
                if (visible) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            }
        } else {
            progressVisibility = 0;
            errorMessage = null;
            errorVisibility = 0;
        }
        // Visibility and message are written together from the same reading of the error message
        // LiveData.
        if ((flags & 0x62) != 0) {
            this.errorView.getRoot().setVisibility(errorVisibility);
            this.errorView.setErrorMessage(errorMessage);
        }
        // 0x40 is set only by invalidateAll(), so the retry listener is attached once per full rebind, not on
        // every change.
        if ((flags & 0x40) != 0) {
            this.errorView.setRetryHandler(this.callback);
        }
        // 0x50 means a full rebind or setTitle. The title is read from the field, so setting it
        // twice before a pass writes only the last value.
        if ((flags & 0x50) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((flags & 0x64) != 0) {
            this.progressBar.getRoot().setVisibility(progressVisibility);
        }
        // The included bindings run after this binding's writes, so the values just set on them
        // apply in this pass.
        executeBindingsOn(this.errorView);
        executeBindingsOn(this.progressBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then the error and progress includes; any
            // pending one means a rebind is due.
            if (this.dirtyFlags != 0) {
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
            // Overwrites the flags with 0x40, which lies in every mask that executeBindings tests,
            // so all sections run along with the title and retry writes.
            this.dirtyFlags = 0x40;
        }
        this.errorView.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }

    // Marks the observed field that changed as dirty.
    @Override
    public final boolean onFieldChange(int field, Object localFieldObj, int variableId) {
        // Field ids follow registration: 0 the progress include, 1 the error message LiveData, 2
        // the isError LiveData, 3 the error include. Each maps to one bit, so field 2 sets 0x4.
        // Unknown ids, and changes not reported under id 0, return false.
        if (field != 0) {
            if (field != 1) {
                if (field != 2) {
                    if (field != 3) {
                        return false;
                    }
                    ErrorViewBinding errorViewBinding = (ErrorViewBinding) localFieldObj;
                    if (variableId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                } else {
                    LiveData liveData = (LiveData) localFieldObj;
                    if (variableId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                LiveData liveData2 = (LiveData) localFieldObj;
                if (variableId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            ProgressBarBinding progressBarBinding = (ProgressBarBinding) localFieldObj;
            if (variableId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles the title (48) and the view model (51); any other id returns false, so the
        // caller knows it is not a variable of this layout.
        if (48 == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            setViewModel((CampaignDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
