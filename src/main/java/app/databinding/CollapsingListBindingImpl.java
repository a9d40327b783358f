/*
 * Binds the campaign list screen, turning the view model's campaign list LiveData into visibility
 * for the list, the empty view, the error view and the progress bar. setViewModel, invalidateAll
 * and onFieldChange set bits in dirtyFlags under the object lock. executeBindings then takes and
 * clears those bits, recomputes only the sections whose mask intersects them, and finally runs the
 * included bindings. Each section maps the same list through its own mapper and registers the
 * mapped LiveData as a local field, so later emissions come back through onFieldChange, and turns
 * the result into VISIBLE (0) or GONE (8).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.campaign.CampaignViewModel;
import app.campaign.ErrorMessageMapper;
import ui.click.ClickHandler;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;

import jp.co.syvarel.app.gusto.R;

import app.campaign.EmptyListMapper;
import app.campaign.IsVisibleMapper;
import app.campaign.LoadingMapper;
import androidx.lifecycle.Transformations;
import progress.ProgressBarBinding;

/**
 * Acts as the retry callback for its own error view: the ClickHandler built in the constructor
 * routes clicks to onClicked.
 */
public final class CollapsingListBindingImpl extends CollapsingListBinding implements ClickHandler.ClickCallback {
    /**
     * Declares three included layouts under the root view, placed at binding slots 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that have no binding tags to binding slots 5 to 8.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public final ClickHandler callback;
    /**
     * Pending-change bits: 0x1 to 0x4 are the included progress, empty and error bindings, 0x8 to
     * 0x40 the four registered LiveData fields, 0x80 the view model, and 0x100 a full rebind.
     */
    public long dirtyFlags;

    static {
        // The size 9 matches the 9 slots that mapBindings fills in the constructor.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"item_empty_view", "item_error_view", "item_progress_bar"}, new int[]{2, 3, 4}, new int[]{R.layout.item_empty_view, R.layout.item_error_view, R.layout.item_progress_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 5);
        sparseIntArray.put(R.id.collapsingToolbar, 6);
        sparseIntArray.put(R.id.toolbar, 7);
        sparseIntArray.put(R.id.errorSnackBar, 8);
    }

    public CollapsingListBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and returns 9 slots: 0 the root, 1 the list, 2 to 4 the
        // included bindings, and 5 to 8 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }

    private CollapsingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The coordinatorLayout field receives slot 8, the view with id errorSnackBar, while the
        // root CoordinatorLayout in slot 0 is only untagged below.
        super(bindingComponent, root, (RecyclerView) bindings[1], (CollapsingToolbarLayout) bindings[6], (DrawableTextBinding) bindings[2], (CoordinatorLayout) bindings[8], (ErrorViewBinding) bindings[3], (ProgressBarBinding) bindings[4], (Toolbar) bindings[7]);
        AppBarLayout appBar = (AppBarLayout) bindings[5];
        // Replaced by invalidateAll() at the end of this constructor, so the first pending state is 0x100.
        dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        ViewDataBinding viewDataBinding = emptyView;
        // Registers each included binding as a child so its rebinds are scheduled with this one;
        // the null checks skip an include that mapBindings did not find.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = errorView;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ViewDataBinding viewDataBinding3 = progressBar;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the first executeBindings, which runs the 0x100
        // section, hands a non-null handler to the error view.
        callback = new ClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included bindings so their LiveData observation follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(CampaignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is part of every section mask, so a new view model makes the next pass
            // recompute all four LiveData sections.
            this.dirtyFlags |= 0x80;
        }
        // 51 is the variable id that setVariable maps to the view model.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClicked(int i) {
        CampaignViewModel campaignViewModel = this.viewModel;
        // A retry click before a view model is set is ignored; otherwise it reloads the campaign
        // list.
        if ((campaignViewModel != null ? 1 : 0) != 0) {
            campaignViewModel.fetchCampaignDpoList();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged during the rebind stays
            // pending for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CampaignViewModel campaignViewModel = this.viewModel;
        int emptyVisibility = 0;
        int listVisibility;
        int errorVisibility;
        int progressVisibility;
        String errorMessage;
        // 0x1f8 is the union of the four section masks. With none of them set, only the included
        // bindings are refreshed.
        if ((0x1f8 & flags) != 0) {
            // 0x188 covers a full rebind, a new view model, or an emission of the list-visibility
            // LiveData (field 3). Example: flags 0x80 give 0x80 & 0x188 = 0x80, so this section
            // runs.
            if ((flags & 0x188) != 0) {
                LiveData liveData;
                if (campaignViewModel != null) {
                    // Mapping creates a fresh derived LiveData on each pass, and
                    // updateLiveDataRegistration then moves field 3's observer from the previous
                    // one to this one.
                    liveData = Transformations.distinctUntilChanged(Transformations.map(campaignViewModel.getCampaignDpoList(), new IsVisibleMapper()::apply));
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                // safeUnbox treats a null value, or a null LiveData when there is no view model,
                // as false. The list is therefore GONE (8) until the mapper reports true.
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 0x188) != 0) {
                    if (visible) {
                        flags |= 0x1000;
                    } else {
                        flags |= 0x800;
                    }
                }
                if (visible) {
                    listVisibility = 0;
                } else {
                    listVisibility = 8;
                }
            } else {
                listVisibility = 0;
            }
            if ((flags & 0x190) != 0) {
                LiveData liveData;
                if (campaignViewModel != null) {
                    // This mapper receives the view model itself, unlike the other three, which
                    // are built without arguments.
                    ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(campaignViewModel);
                    liveData = Transformations.distinctUntilChanged(Transformations.map(campaignViewModel.getCampaignDpoList(), errorMessageMapper::apply));
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    errorMessage = (String) liveData.getValue();
                } else {
                    errorMessage = null;
                }
                int hasError;
                // Any non-null message shows the error view, and null hides it.
                if (errorMessage != null) {
                    hasError = 1;
                } else {
                    hasError = 0;
                }
                if ((flags & 0x190) != 0) {
                    if (hasError != 0) {
                        flags |= 0x4000;
                    } else {
                        flags |= 0x2000;
                    }
                }
                if (hasError != 0) {
                    errorVisibility = 0;
                } else {
                    errorVisibility = 8;
                }
            } else {
                // These are placeholders for a skipped section. They are applied only under the
                // same mask, so these defaults never reach a view.
                errorVisibility = 0;
                errorMessage = null;
            }
            if ((flags & 0x1a0) != 0) {
                LiveData liveData;
                if (campaignViewModel != null) {
                    // The loading state drives the progress bar: true gives VISIBLE (0), while
                    // false or no value gives GONE (8).
                    liveData = Transformations.distinctUntilChanged(Transformations.map(campaignViewModel.getCampaignDpoList(), new LoadingMapper()::apply));
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 0x1a0) != 0) {
                    if (visible) {
                        flags |= 0x10000;
                    } else {
                        flags |= 0x8000;
                    }
                }
                if (visible) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                progressVisibility = 0;
            }
            if ((flags & 0x1c0) != 0) {
                LiveData liveData;
                if (campaignViewModel != null) {
                    EmptyListMapper emptyMapper = new EmptyListMapper();
                    liveData = Transformations.distinctUntilChanged(Transformations.map(campaignViewModel.getCampaignDpoList(), emptyMapper::apply));
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 0x1c0) != 0) {
                    if (visible) {
                        flags |= 0x400;
                    } else {
                        flags |= 0x200;
                    }
                }
                // emptyVisibility starts at VISIBLE and drops to GONE only here, when the empty
                // mapper reports false or has no value.
                if (!visible) {
                    emptyVisibility = 8;
                }
            }
        } else {
            emptyVisibility = 0;
            listVisibility = 0;
            progressVisibility = 0;
            errorMessage = null;
            errorVisibility = 0;
        }
        // Each view is written only under the mask that computed its value, so a section that did
        // not run keeps its previous visibility.
        if ((flags & 0x188) != 0) {
            this.recyclerView.setVisibility(listVisibility);
        }
        // Fixed content (the empty icon and label, and the retry handler) is set only on a full
        // rebind, because only invalidateAll sets 0x100.
        if ((flags & 0x100) != 0) {
            this.emptyView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_no_result_campaign));
            this.emptyView.setLabel(this.getRoot().getResources().getString(R.string.campaign_empty));
            this.errorView.setRetryHandler(this.callback);
        }
        if ((flags & 0x1c0) != 0) {
            this.emptyView.getRoot().setVisibility(emptyVisibility);
        }
        if ((flags & 0x190) != 0) {
            this.errorView.getRoot().setVisibility(errorVisibility);
            this.errorView.setErrorMessage(errorMessage);
        }
        if ((flags & 0x1a0) != 0) {
            this.progressBar.getRoot().setVisibility(progressVisibility);
        }
        // Included bindings execute after this binding's writes, so values set on them above take
        // effect in the same pass.
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.errorView);
        executeBindingsOn(this.progressBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, then each included binding; any pending one
            // makes the whole tree pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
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
            // Assigns rather than ORs, dropping other pending bits, which is harmless because
            // 0x100 is in every section mask and every section recomputes. Example: 0x100 & 0x1c0
            // = 0x100, which is nonzero.
            this.dirtyFlags = 0x100;
        }
        // The included bindings are invalidated too, so their own content is redrawn.
        this.emptyView.invalidateAll();
        this.errorView.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }

    // Marks the observed field that changed as dirty.
    @Override
    public final boolean onFieldChange(int field, Object localFieldObj, int variableId) {
        // Field ids follow the registration indexes: 0 to 2 are the included bindings and 3 to 6
        // the LiveData registered in executeBindings. Each sets one bit, so field 5 (loading) sets
        // 0x20.
        switch (field) {
            case 0:
                ProgressBarBinding progressBarBinding = (ProgressBarBinding) localFieldObj;
                // Only a change reported under id 0 counts; any other id returns false and
                // schedules nothing.
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                DrawableTextBinding drawableTextBinding = (DrawableTextBinding) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                LiveData liveData = (LiveData) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                LiveData liveData2 = (LiveData) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                }
                return true;
            case 5:
                LiveData liveData3 = (LiveData) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20;
                }
                return true;
            case 6:
                LiveData liveData4 = (LiveData) localFieldObj;
                if (variableId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x40;
                }
                return true;
            default:
                // Field ids beyond 6 are not handled.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 51, so the caller knows this layout has no such
        // variable.
        if (51 == variableId) {
            setViewModel((CampaignViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
