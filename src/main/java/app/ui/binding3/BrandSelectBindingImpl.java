/*
 * Binds the brand selection screen to a BrandSelectViewModel. executeBindings reads three LiveData
 * values: an updating flag, a combined state, and a boolean mapped from the brand list. It turns
 * them into titles, a toolbar icon, view visibilities and the included progress bar's visibility.
 * Each LiveData is registered as a numbered local field, and onFieldChange turns a change in a
 * field into a dirty bit that picks which group of views the next pass rewrites. Four
 * ClickCallbacks route taps through _internalCallbackOnClick to the view model. The constructor
 * ends with invalidateAll, so the first pass writes everything, listeners included.
 */
package app.ui.binding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;

import mapper.BrandListMapper;

import app.brand.BrandSelectViewModel;

import callback.ClickCallback;

import progress.ProgressBarBinding;

public final class BrandSelectBindingImpl extends BrandSelectBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots; the root in slot 0 includes item_progress_bar, whose binding lands in
        // slot 11 and is cast to ProgressBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"item_progress_bar"}, new int[]{11}, new int[]{R.layout.item_progress_bar});
        // Views without binding tags are found by id: recyclerView goes into slot 12 and cancle
        // into slot 13, which becomes cancelButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.cancle, 13);
    }

    /**
     * Each ClickCallback carries a source id (confirm 4, leading 2, close 3, trailing 1) that
     * comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    public final ClickCallback confirmListener;

    @Nullable
    public final ClickCallback leadingListener;

    @Nullable
    public final ClickCallback closeListener;

    @Nullable
    public final ClickCallback trailingListener;

    @NonNull
    public final TextView mainTitleText;

    /**
     * Bits are 0x1 for the included progress bar, 0x2 for the updating flag, 0x4 for the combined
     * state, 0x8 for the mapped brand list, 0x10 for a new view model and 0x20 for a full rebind.
     * executeBindings tests the groups 0x32, 0x34 and 0x38, each being one source bit plus 0x10
     * and 0x20.
     */
    public long dirtyFlags;

    public BrandSelectBindingImpl(View view, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private BrandSelectBindingImpl(View view, @Nullable final androidx.databinding.DataBindingComponent bindingComponent, Object[] tag) {
        // Slot order is fixed by the layout; for example, slot 1 is the toolbar, slot 10 the
        // confirm button and slot 13 the cancel button found by id.
        super(bindingComponent, view,
                (MaterialButton) tag[13],
                (TextView) tag[5],
                (View) tag[3],
                (LinearLayout) tag[9],
                (FloatingActionButton) tag[8],
                (ProgressBarBinding) tag[11],
                (RecyclerView) tag[12],
                (TextView) tag[7],
                (TextView) tag[6],
                (MaterialButton) tag[10],
                (TextView) tag[4],
                (Toolbar) tag[1]
        );
        // The invalidateAll() call at the end of the constructor replaces this with the full-rebind bit 0x20.
        this.dirtyFlags = -1;
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.headerLayout.setTag(null);
        ((ConstraintLayout) tag[0]).setTag(null);
        this.mainTitleText = (TextView) tag[2];
        this.mainTitleText.setTag(null);
        this.closeFab.setTag(null);
        // link the included progress bar binding to this one
        ViewDataBinding binding = progressBar;
        // Registering the included binding makes this binding its container, so its rebind
        // requests go through this one.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.leadingText.setTag(null);
        this.trailingText.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        confirmListener = new ClickCallback(this, 4);
        leadingListener = new ClickCallback(this, 2);
        closeListener = new ClickCallback(this, 3);
        trailingListener = new ClickCallback(this, 1);
        // Must stay last: it sets 0x20 and requests the first pass, which attaches the four
        // callbacks assigned just above.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so that it observes LiveData under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable final BrandSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 falls inside all three group masks, so a new view model recomputes every view
            // group but does not reattach the click listeners (0x20).
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means changes arriving mid-pass set fresh bits for
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BrandSelectViewModel viewModel = this.mViewModel;
        String subtitleText = null;
        String mainTitleTextString = null;
        String titleText = null;
        Drawable navigationIconDrawable = null;
        int progressBarVisibility = 0;
        int leadingTextVisibility = 0;
        int trailingTextVisibility = 0;
        int dividerVisibility = 0;
        int closeFabVisibility = 0;
        // 0x3e is every bit except 0x1, so a change reported only by the included binding skips
        // all value computation here.
        if ((0x3eL & dirtyFlags) != 0) {
            long aSwitch = 0;
            if ((dirtyFlags & 0x32) != 0) {
                final LiveData isUpdating;
                if (viewModel != null) {
                    isUpdating = viewModel.isUpdating();
                } else {
                    isUpdating = null;
                }
                // Registers the flag as local field 1, so a later change reaches onFieldChange
                // case 1 and sets 0x2; passing null drops any earlier registration in that slot.
                updateLiveDataRegistration(1, isUpdating);
                // safeUnbox turns null into false, so a missing view model or an unset value takes
                // the false branch.
                final boolean aSwitch1 = ViewDataBinding.safeUnbox((isUpdating != null) ? (Boolean) isUpdating.getValue() : null);
                if ((dirtyFlags & 0x32) != 0) {
                    if (aSwitch1) {
                        dirtyFlags |= 0x80 | 0x800 | 0x2000 | 0x8000 | 0x80000;
                        aSwitch = 0x800000;
                    } else {
                        dirtyFlags |= 0x40 | 0x400 | 0x1000 | 0x4000 | 0x40000;
                        aSwitch = 0x400000;
                    }
                    dirtyFlags = dirtyFlags | aSwitch;
                }
                // Example: when the flag is true, the screen gets the plain subtitle, no
                // navigation icon, a hidden divider and header, no main title, a visible close FAB
                // and the main title in titleText. When it is false, the screen gets the update
                // subtitle and title, the close icon, a shown divider and header, and a hidden
                // FAB.
                subtitleText = this.subtitleText.getResources().getString(aSwitch1 ? R.string.brand_select_sub_title : R.string.brand_select_update_sub_title);
                navigationIconDrawable = aSwitch1 ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_close);
                // 8 and 0 are View.GONE and View.VISIBLE; this one value also drives headerLayout.
                dividerVisibility = aSwitch1 ? 8 : 0;
                mainTitleTextString = aSwitch1 ? null : this.mainTitleText.getResources().getString(R.string.brand_select_main_title);
                closeFabVisibility = aSwitch1 ? 0 : 8;
                titleText = aSwitch1 ? this.titleText.getResources().getString(R.string.brand_select_main_title) : this.titleText.getResources().getString(R.string.brand_select_update_title);
            }
            if ((dirtyFlags & 0x34) != 0) {
                final LiveData favoriteUpdateResult;
                if (viewModel != null) {
                    favoriteUpdateResult = viewModel.getCombinedState();
                } else {
                    favoriteUpdateResult = null;
                }
                updateLiveDataRegistration(2, favoriteUpdateResult);
                final boolean aSwitch2 = ViewDataBinding.safeUnbox((favoriteUpdateResult != null) ? (Boolean) favoriteUpdateResult.getValue() : null);
                if ((dirtyFlags & 0x34) != 0) {
                    dirtyFlags = dirtyFlags | (aSwitch2 ? 0x200 : 0x100);
                }
                // The included progress view shows only while the combined state is true, so a
                // null value hides it.
                progressBarVisibility = (aSwitch2) ? 0 : 8;
            }
            if ((dirtyFlags & 0x38) != 0) {
                LiveData status = null;
                if (viewModel != null) {
                    // A new mapped, de-duplicated LiveData is built on every pass where 0x38 is
                    // set, and registering it as field 3 replaces the previous one; with no view
                    // model it stays null.
                    status = Transformations.distinctUntilChanged(Transformations.map(viewModel.getBrandListLiveData(), new BrandListMapper()));
                }
                updateLiveDataRegistration(3, status);
                final boolean aSwitch3 = ViewDataBinding.safeUnbox((status != null) ? (Boolean) status.getValue() : null);
                if ((dirtyFlags & 0x38) != 0) {
                    dirtyFlags = dirtyFlags | (aSwitch3 ? 0x20000 : 0x10000);
                    dirtyFlags = dirtyFlags | (aSwitch3 ? 0x200000 : 0x100000);
                }
                // True shows the leading text and hides the trailing one, and false does the
                // reverse, so exactly one of the two is visible.
                leadingTextVisibility = aSwitch3 ? 0 : 8;
                trailingTextVisibility = aSwitch3 ? 8 : 0;
            }
        }
        // Views are written only for groups whose bits are set; for example, a field 2 change
        // (0x4) touches only the progress view.
        if ((dirtyFlags & 0x32) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
            this.divider.setVisibility(dividerVisibility);
            this.headerLayout.setVisibility(dividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainTitleText, mainTitleTextString);
            this.closeFab.setVisibility(closeFabVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
            this.toolbar.setNavigationIcon(navigationIconDrawable);
        }
        // Click listeners are attached only on a full rebind (0x20), set by invalidateAll() during
        // construction.
        if ((dirtyFlags & 0x20) != 0) {
            ViewClickExtensionsKt.setClickListener(this.closeFab, this.closeListener);
            ViewClickExtensionsKt.setClickListener(this.leadingText, this.leadingListener);
            ViewClickExtensionsKt.setClickListener(this.trailingText, this.trailingListener);
            ViewClickExtensionsKt.setClickListener(this.confirmButton, this.confirmListener);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.progressBar.progressView.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x38) != 0) {
            this.leadingText.setVisibility(leadingTextVisibility);
            this.trailingText.setVisibility(trailingTextVisibility);
        }
        // Runs any pending bindings of the included progress bar in this same pass, after this
        // layout's own writes.
        executeBindingsOn(this.progressBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts too, because its pending work runs through executeBindingsOn
        // during this binding's pass.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so pending bits are replaced by 0x20; every group mask
            // includes that bit, so a full pass follows.
            dirtyFlags = 0x20;
        }
        progressBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // localFieldId matches the registration slots: 0 is the included binding and 1 to 3 are
        // the three LiveData. Only fieldId 0 marks a bit, and returning true asks the framework to
        // rebind.
        switch (localFieldId) {
            case 0: {
                boolean localFieldId1 = false;
                final ProgressBarBinding binding = (ProgressBarBinding) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                        localFieldId1 = true;
                    }
                }
                return localFieldId1;
            }
            case 1: {
                boolean aSwitch = false;
                final LiveData observable1 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                        aSwitch = true;
                    }
                }
                return aSwitch;
            }
            case 2: {
                boolean aSwitch = false;
                final LiveData observable1 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4;
                        aSwitch = true;
                    }
                }
                return aSwitch;
            }
            case 3: {
                boolean aSwitch = false;
                final LiveData observable1 = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8;
                        aSwitch = true;
                    }
                }
                return aSwitch;
            }
            default:
                return false;
        }
    }

    /**
     * Clicks of the four callbacks: 1 trailing text (select all), 2 leading text (clear all),
     * 3 close FAB and 4 confirm button (save the favourites).
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no view model set, every click is ignored.
        final BrandSelectViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.updateAllFavorites(true);
                break;
            case 2:
                viewModel.updateAllFavorites(false);
                break;
            // Source 3, source 4 and any other id all make this same call.
            default:
                viewModel.updateFavorites();
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (51 == variableId) {
            setViewModel((BrandSelectViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
