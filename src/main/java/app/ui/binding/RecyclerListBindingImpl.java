/*
 * Concrete binding for the information list screen. It derives four states from the view model's
 * information list LiveData: whether the list, the empty view, the error message and the progress
 * bar are shown. It then applies them to the RecyclerView and the three includes. mDirtyFlags
 * gains one bit per observed LiveData from onFieldChange, bit 128 from setViewModel and bit 256
 * from invalidateAll. executeBindings reads and clears these bits, recomputes only the dirty
 * states, then runs the includes. The error view's retry button calls onClicked, which calls
 * getInformationDpoList on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import account.ui.InfoErrorMapper;
import account.ui.InfoViewModel;
import account.ui.StatusMapper;
import ui.click.ClickHandler;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;
import livedata.AsyncBuilder;
import androidx.lifecycle.Transformations;
import progress.ProgressBarBinding;
import resources.DrawableResolver;

public final class RecyclerListBindingImpl extends RecyclerListBinding implements ClickHandler.ClickCallback {
    /**
     * Describes the three layouts included under the root: empty, error and progress bar. They
     * occupy slots 2, 3 and 4 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Given to the error view as its retry handler; its callback is this binding's onClicked. It
     * is installed only in passes where bit 256 is set.
     */
    public final ClickHandler retryHandler;

    static {
        // Sized to the seven slots of the bindings array. Only index 0, the root, has includes.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"item_empty_view", "item_error_view", "item_progress_bar"}, new int[]{2, 3, 4}, new int[]{jp.co.syvarel.app.gusto.R.layout.item_empty_view, jp.co.syvarel.app.gusto.R.layout.item_error_view, jp.co.syvarel.app.gusto.R.layout.item_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(jp.co.syvarel.app.gusto.R.id.toolbar, 5);
        sparseIntArray.put(jp.co.syvarel.app.gusto.R.id.errorSnackBar, 6);
    }

    public RecyclerListBindingImpl(View view, DataBindingComponent component) {
        // Slot layout: root (0), RecyclerView (1), the three includes (2 to 4), toolbar (5) and
        // coordinator layout (6). The coordinator layout is the view with the errorSnackBar id.
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout in a single pass.
    private RecyclerListBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (DrawableTextBinding) bindings[2], (CoordinatorLayout) bindings[6], (ErrorViewBinding) bindings[3], (RecyclerView) bindings[1], (ProgressBarBinding) bindings[4], (Toolbar) bindings[5]);
        this.mDirtyFlags = -1L;
        // setContainedBinding registers each include as a child of this binding. The null checks
        // skip any include that mapping did not produce.
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        if (this.errorView != null) {
            setContainedBinding(this.errorView);
        }
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);
        // Created before invalidateAll so that the first pass, which has bit 256 set, has a
        // handler to give the error view.
        this.retryHandler = new ClickHandler(this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include is passed the owner as well. A binding without a lifecycle owner does not
        // observe the LiveData it registers.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.RecyclerListBinding
    public final void setViewModel(InfoViewModel infoViewModel) {
        this.mViewModel = infoViewModel;
        synchronized (this) {
            // Every mask in executeBindings contains bit 128, so a new view model makes all four
            // states recompute.
            this.mDirtyFlags |= 128;
        }
        // Notifies id 51, the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override // ui.click.ClickHandler.ClickCallback
    public final void onClicked(int sourceId) {
        InfoViewModel infoViewModel = this.mViewModel;
        // With no view model, the click does nothing.
        if (!(infoViewModel != null)) {
            return;
        }
        infoViewModel.getInformationDpoList();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        int recyclerVisibility;
        int emptyVisibility;
        int errorVisibility;
        int progressVisibility;
        String errorMessage;
        // The flags are copied and cleared under the lock. Changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoViewModel infoViewModel = this.mViewModel;
        // 497 = 256+128+64+32+16+1. Any of the four LiveData bits, a new view model or a full
        // invalidate requires at least one state to be recomputed.
        if ((dirtyFlags & 497) != 0) {
            // 385 = 256+128+1: the list state depends on a full invalidate, the view model, and
            // the LiveData observed in slot 0.
            long listDirty = dirtyFlags & 385;
            if (listDirty != 0) {
                LiveData listData;
                if (infoViewModel != null) {
                    // Each pass that reaches this line builds a new mapped LiveData.
                    // distinctUntilChanged keeps repeated equal values from producing more
                    // rebinds.
                    listData = Transformations.distinctUntilChanged(Transformations.map(infoViewModel.getInformationListLiveData(), new DrawableResolver()));
                } else {
                    listData = null;
                }
                // Observes the new LiveData in slot 0 and stops observing whatever that slot held
                // before. A later emission calls onFieldChange with slot 0, which sets bit 1.
                updateLiveDataRegistration(0, listData);
                // safeUnbox turns a null value, including one from an absent view model or
                // LiveData, into false, which hides the list.
                boolean showList = ViewDataBinding.safeUnbox(listData != null ? (Boolean) listData.getValue() : null);
                if (listDirty != 0) {
                    // Bits 512 and 1024 here, and 2048 to 65536 below, only record which branch
                    // was taken. No later mask in this method reads them.
                    dirtyFlags |= showList ? 1024L : 512L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                recyclerVisibility = showList ? 0 : 8;
            } else {
                recyclerVisibility = 0;
            }
            // 400 = 256+128+16: a full invalidate, the view model, or the empty-state LiveData in
            // slot 4.
            long emptyDirty = dirtyFlags & 400;
            if (emptyDirty != 0) {
                LiveData emptyData;
                if (infoViewModel != null) {
                    // The same source LiveData as above, mapped through AsyncBuilder to the
                    // Boolean that shows the empty view.
                    emptyData = Transformations.distinctUntilChanged(Transformations.map(infoViewModel.getInformationListLiveData(), new AsyncBuilder()));
                } else {
                    emptyData = null;
                }
                updateLiveDataRegistration(4, emptyData);
                boolean showEmpty = ViewDataBinding.safeUnbox(emptyData != null ? (Boolean) emptyData.getValue() : null);
                if (emptyDirty != 0) {
                    dirtyFlags |= showEmpty ? 16384L : 8192L;
                }
                emptyVisibility = showEmpty ? 0 : 8;
            } else {
                emptyVisibility = 0;
            }
            // 416 = 256+128+32: a full invalidate, the view model, or the error LiveData in slot
            // 5.
            long errorDirty = dirtyFlags & 416;
            if (errorDirty != 0) {
                LiveData errorData;
                if (infoViewModel != null) {
                    // InfoErrorMapper takes the view model, so each pass reaching this line builds
                    // a new mapper tied to the current model.
                    errorData = Transformations.distinctUntilChanged(Transformations.map(infoViewModel.getInformationListLiveData(), new InfoErrorMapper(infoViewModel)::apply));
                } else {
                    errorData = null;
                }
                updateLiveDataRegistration(5, errorData);
                if (errorData != null) {
                    errorMessage = (String) errorData.getValue();
                } else {
                    errorMessage = null;
                }
                // A non-null message both shows the error view and is written into it. Null hides
                // the view and clears the text.
                boolean hasError = errorMessage != null;
                if (errorDirty != 0) {
                    dirtyFlags |= hasError ? 4096L : 2048L;
                }
                errorVisibility = hasError ? 0 : 8;
            } else {
                // These defaults never reach a view. The error write below is guarded by the same
                // 416 mask, which was zero here.
                errorMessage = null;
                errorVisibility = 0;
            }
            // 448 = 256+128+64: a full invalidate, the view model, or the progress LiveData in
            // slot 6.
            long progressDirty = dirtyFlags & 448;
            if (progressDirty != 0) {
                LiveData progressData;
                if (infoViewModel != null) {
                    // StatusMapper.INSTANCE is one shared mapper, unlike the per-pass
                    // InfoErrorMapper above.
                    progressData = Transformations.distinctUntilChanged(Transformations.map(infoViewModel.getInformationListLiveData(), StatusMapper.INSTANCE::apply));
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(6, progressData);
                boolean showProgress = ViewDataBinding.safeUnbox(progressData != null ? (Boolean) progressData.getValue() : null);
                if (progressDirty != 0) {
                    dirtyFlags |= showProgress ? 65536L : 32768L;
                }
                progressVisibility = showProgress ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            // None of the tracked bits were set, so every guarded write below is skipped and these
            // placeholders go unused.
            progressVisibility = 0;
            recyclerVisibility = 0;
            errorVisibility = 0;
            errorMessage = null;
            emptyVisibility = 0;
        }
        // Each write is guarded by the mask that computed its value, so a view changes only when
        // one of its inputs did. For example, an emission in slot 5 sets bit 32 and touches only
        // the error view.
        if ((dirtyFlags & 400) != 0) {
            this.emptyView.getRoot().setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 256) != 0) {
            // Only invalidateAll sets bit 256. The icon, label and retry handler are therefore
            // applied once per full invalidate, not on every data change.
            this.emptyView.setIcon(DrawableResolver.getDrawable(getRoot().getContext(), jp.co.syvarel.app.gusto.R.drawable.ic_no_result_news));
            this.emptyView.setLabel(getRoot().getResources().getString(jp.co.syvarel.app.gusto.R.string.user_info_empty));
            this.errorView.setRetryHandler(this.retryHandler);
        }
        if ((416 & dirtyFlags) != 0) {
            this.errorView.getRoot().setVisibility(errorVisibility);
            this.errorView.setErrorMessage(errorMessage);
        }
        if ((dirtyFlags & 385) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 448) != 0) {
            this.progressBar.getRoot().setVisibility(progressVisibility);
        }
        // The includes run their own bindings after this binding has given them this pass's
        // values.
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.errorView);
        executeBindingsOn(this.progressBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if this binding or any of its three includes has unapplied
        // work.
        if (this.emptyView.hasPendingBindings() || this.errorView.hasPendingBindings() || this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone replaces all other bits. Every mask contains 256, so the next pass
            // recomputes every state.
            this.mDirtyFlags = 256L;
        }
        // Each include is invalidated too, so its own bindings rerun in the next pass.
        this.emptyView.invalidateAll();
        this.errorView.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Each slot sets its own bit for the masks in executeBindings. Only fieldId 0, the
        // whole-object change that LiveData registrations report, is accepted.
        switch (localFieldId) {
            case 0:
                LiveData listData = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            // Slots 1 to 3 set bits 2, 4 and 8, which no mask in executeBindings contains.
            // Returning true still schedules a pass that reruns the includes, but none of the four
            // states is recomputed.
            case 1:
                ProgressBarBinding progressBarBinding = (ProgressBarBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                DrawableTextBinding drawableTextBinding = (DrawableTextBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                LiveData emptyData = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                LiveData errorData = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                LiveData progressData = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 51 is routed to setViewModel. Any other id returns false, telling the caller the
        // variable was not set.
        if (51 == variableId) {
            setViewModel((InfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
