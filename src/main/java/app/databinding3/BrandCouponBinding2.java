/*
 * Binds a brand coupon screen to a BrandCouponViewModel. It observes up to eight LiveData sources
 * from the view model, some wrapped in map and distinctUntilChanged, and turns their values into
 * text, colours, clickability and visibilities. Those go onto the collapsing toolbar, the category
 * view, the count text and five included layout bindings. onFieldChange, setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the whole mask under the lock, recomputes only the values whose masks match, writes them
 * and runs each included binding. A retry callback given to an included binding comes back through
 * onClick to reload data.
 */
package app.databinding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.coupon.brand.BrandAbsentPredicate;
import app.coupon.brand.BrandPresentPredicate;
import app.coupon.brand.BrandCouponViewModel;
import app.coupon.brand.EmptyBasketPredicate;
import app.coupon.brand.ErrorMessageMapper;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;
import callback.ClickDispatcher;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.brand.BrandCouponAppBarLayout;
import jp.co.syvarel.coupon.ui.brand.BrandCouponView;
import jp.co.syvarel.coupon.ui.brand.CouponCategoryView;
import androidx.lifecycle.Transformations;
import progress.ProgressBarBinding;
import androidx.appcompat.content.res.AppCompatResources;

public final class BrandCouponBinding2 extends BrandCouponBinding implements ClickDispatcher.ClickListener {

    /**
     * Twelve slots in all. The two setIncludes calls place included layouts at slots 7-9 inside
     * the root (slot 0) and at slots 5-6 inside the view at slot 1, so the constructor can cast
     * bindings[5] to bindings[9] to binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"item_empty_view", "item_error_view", "item_progress_bar"}, new int[]{7, 8, 9}, new int[]{R.layout.item_empty_view, R.layout.item_error_view, R.layout.item_progress_bar});
        sIncludes.setIncludes(1, new String[]{"view_brand_coupon_toolbar", "view_brand_coupon_toolbar_without_store"}, new int[]{5, 6}, new int[]{R.layout.view_brand_coupon_toolbar, R.layout.view_brand_coupon_toolbar_without_store});
        // Slots 10 and 11 have ids but no binding expressions, so mapBindings finds them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    // Bits 0-12: observed LiveData fields, 0x2000: view model, 0x4000: full rebind
    public long mDirtyFlags = -1L;

    /**
     * Holds bindings[2]; executeBindings writes the selected count and its visibility here.
     */
    public final TextView countText;

    /**
     * Callback with id 1, created once in the constructor. A full rebind hands it to an included
     * binding as its retry handler, and its clicks arrive in onClick.
     */
    public final ClickDispatcher clickCallback;

    /**
     * mapBindings walks the inflated root once, using sIncludes and sViewsWithIds, and returns the
     * twelve-slot array that the private constructor reads.
     */
    public BrandCouponBinding2(final View root,
                               final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private BrandCouponBinding2(final View root,
                                final DataBindingComponent bindingComponent,
                                final Object[] bindings) {
        // Each index here must agree with the slot numbers given in the static block above.
        super(bindingComponent, root,
                (BrandCouponAppBarLayout) bindings[10],
                (CollapsingToolbarLayout) bindings[1],
                (CouponCategoryView) bindings[4],
                (DrawableTextBinding) bindings[7],
                (ErrorViewBinding) bindings[8],
                (ProgressBarBinding) bindings[9],
                (BrandCouponView) bindings[11],
                (Toolbar) bindings[3],
                (CouponInfoBinding) bindings[5],
                (BrandHeaderBinding) bindings[6]);
        // The tags used to locate bound views are cleared once the views have been mapped.
        this.collapsingToolbar.setTag(null);
        this.categoryView.setTag(null);
        // Each included binding that was found is registered as a child of this binding.
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }
        if (this.footerView != null) {
            setContainedBinding(this.footerView);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        if (this.progressView != null) {
            setContainedBinding(this.progressView);
        }
        this.toolbar.setTag(null);
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        if (this.storeHeader != null) {
            setContainedBinding(this.storeHeader);
        }
        // Tagging the root with this binding lets the library return this instance for the same
        // view later.
        root.setTag(R.id.dataBinding, this);
        // The callback is created before invalidateAll so the first rebind can hand it to the
        // included binding.
        this.clickCallback = new ClickDispatcher(this, 1);
        // Replaces the initial -1 mask with only the full-rebind bit and asks for the first
        // rebind.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
        this.storeHeader.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final BrandCouponViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the same lock executeBindings uses to take and clear the mask, so a
        // change made during a rebind is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        // property id of the view model variable
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClick(final int viewId) {
        // The click id is not checked, since only one callback (id 1) exists; with no view model
        // set the click does nothing.
        BrandCouponViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadData();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot of the pending bits, cleared under the lock. The branches below add higher bits
        // to this local copy only, recording which side of each condition was taken.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BrandCouponViewModel viewModel = this.viewModel;
        String errorMessage = null;
        int selectedCount;
        boolean hasSelectedCount;
        String selectedCountText;
        int countVisibility;
        int toolbarVisibility;
        int loadingVisibility;
        Integer title;
        ColorDrawable toolbarBackground;
        boolean hasErrorMessage;
        int errorVisibility;
        boolean isEmpty;
        int emptyVisibility;
        LiveData errorMessageData;
        int storeToolbarVisibility;
        // 0x7ec3 joins the eight observed slots (bits 0, 1, 6, 7, 9, 10, 11, 12) with the
        // view-model and full-rebind bits. When none of them is set, every value keeps its default
        // and only the included bindings run.
        if ((dirtyFlags & 0x7ec3L) != 0L) {
            // Mask 0x6001 matches a change in slot 0 (selectedCount), a view-model change or a
            // full rebind.
            long selectedCountFlags = dirtyFlags & 0x6001L;
            if (selectedCountFlags != 0L) {
                LiveData selectedCountData;
                if (viewModel != null) {
                    selectedCountData = viewModel.selectedCount;
                } else {
                    selectedCountData = null;
                }
                // Points the observer in slot 0 at the current LiveData, or drops it when there is
                // no view model.
                updateLiveDataRegistration(0, selectedCountData);
                Integer selectedCountValue;
                if (selectedCountData != null) {
                    selectedCountValue = (Integer) selectedCountData.getValue();
                } else {
                    selectedCountValue = null;
                }
                // A null count counts as 0 for visibility, but its text stays null. For example,
                // null gives text null and INVISIBLE, 0 gives "0" and INVISIBLE, and 3 gives "3"
                // and VISIBLE.
                if (selectedCountValue == null) {
                    selectedCount = 0;
                } else {
                    selectedCount = selectedCountValue;
                }
                hasSelectedCount = selectedCountValue != null;
                if (selectedCountFlags != 0L) {
                    if (hasSelectedCount) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                selectedCountText = selectedCountValue != null ? selectedCountValue.toString() : null;
                boolean noneSelected = selectedCount == 0;
                if ((dirtyFlags & 0x6001L) != 0L) {
                    if (noneSelected) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // INVISIBLE rather than GONE keeps the count's space in the layout.
                countVisibility = noneSelected ? View.INVISIBLE : View.VISIBLE;
            } else {
                // These defaults are never written to views, because each setter below checks the
                // same mask as the branch that computes its value.
                countVisibility = 0;
                selectedCount = 0;
                hasSelectedCount = false;
                selectedCountText = null;
            }
            long presentFlags = dirtyFlags & 0x6002L;
            if (presentFlags != 0L) {
                LiveData presentData;
                if (viewModel != null) {
                    // A new mapped LiveData is built on each pass through this branch and replaces
                    // the one observed in slot 1. distinctUntilChanged stops repeated equal
                    // results from triggering another rebind.
                    presentData = Transformations.distinctUntilChanged(Transformations.map(viewModel.couponDetailResult, BrandPresentPredicate.INSTANCE::apply));
                } else {
                    presentData = null;
                }
                updateLiveDataRegistration(1, presentData);
                // safeUnbox turns a null value, for example before the mapped LiveData has
                // emitted, into false. The view it drives therefore stays GONE until the predicate
                // yields true.
                boolean isPresent = ViewDataBinding.safeUnbox(presentData != null ? (Boolean) presentData.getValue() : null);
                if (presentFlags != 0L) {
                    if (isPresent) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                toolbarVisibility = isPresent ? View.VISIBLE : View.GONE;
            } else {
                toolbarVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x6040L;
            if (loadingFlags != 0L) {
                LiveData isLoadingData;
                if (viewModel != null) {
                    isLoadingData = viewModel.isLoading;
                } else {
                    isLoadingData = null;
                }
                // Slot 6: the progress view is shown only when isLoading holds true; null or false
                // hides it (GONE).
                updateLiveDataRegistration(6, isLoadingData);
                boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                LiveData titleData;
                if (viewModel != null) {
                    // The title colour is read from the LiveData currently held by
                    // viewModel.toolbarColor. Slot 7 observes that inner LiveData.
                    titleData = (LiveData) viewModel.toolbarColor.getValue();
                } else {
                    titleData = null;
                }
                // A null inner LiveData clears slot 7 and leaves title null, which skips the
                // colour update further down.
                updateLiveDataRegistration(7, titleData);
                if (titleData != null) {
                    title = (Integer) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Same pattern as slot 1, but with the absence predicate in slot 9; the result drives
            // the storeHeader root, which is GONE unless the result is true.
            long absentFlags = dirtyFlags & 0x6200L;
            if (absentFlags != 0L) {
                LiveData absentData;
                if (viewModel != null) {
                    absentData = Transformations.distinctUntilChanged(Transformations.map(viewModel.couponDetailResult, BrandAbsentPredicate.INSTANCE::apply));
                } else {
                    absentData = null;
                }
                updateLiveDataRegistration(9, absentData);
                boolean isAbsent = ViewDataBinding.safeUnbox(absentData != null ? (Boolean) absentData.getValue() : null);
                if (absentFlags != 0L) {
                    if (isAbsent) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                storeToolbarVisibility = isAbsent ? View.VISIBLE : View.GONE;
            } else {
                storeToolbarVisibility = 0;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                LiveData toolbarBackgroundData;
                if (viewModel != null) {
                    toolbarBackgroundData = viewModel.toolbarBackground;
                } else {
                    toolbarBackgroundData = null;
                }
                // The drawable is passed to setBackground as it is, null included.
                updateLiveDataRegistration(10, toolbarBackgroundData);
                if (toolbarBackgroundData != null) {
                    toolbarBackground = (ColorDrawable) toolbarBackgroundData.getValue();
                } else {
                    toolbarBackground = null;
                }
            } else {
                toolbarBackground = null;
            }
            long errorFlags = dirtyFlags & 0x6800L;
            if (errorFlags != 0L) {
                if (viewModel != null) {
                    // The mapper gets the view model and maps couponItems to an error string; a
                    // null string means there is no error.
                    ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(viewModel);
                    errorMessageData = Transformations.distinctUntilChanged(Transformations.map(viewModel.couponItems, errorMessageMapper::apply));
                } else {
                    errorMessageData = null;
                }
                updateLiveDataRegistration(11, errorMessageData);
                if (errorMessageData != null) {
                    errorMessage = (String) errorMessageData.getValue();
                } else {
                    errorMessage = null;
                }
                hasErrorMessage = errorMessage != null;
                if (errorFlags != 0L) {
                    if (hasErrorMessage) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // For example, a non-null message shows the error view (VISIBLE) and also hides
                // the category view further down.
                errorVisibility = hasErrorMessage ? View.VISIBLE : View.GONE;
            } else {
                errorMessageData = null;
                errorMessage = null;
                errorVisibility = 0;
                hasErrorMessage = false;
            }
            // Mask 0x7800 covers slot 11 as well as slot 12, because the category visibility needs
            // emptiness whenever the error message changes.
            if ((dirtyFlags & 0x7800L) != 0L) {
                LiveData isEmptyData;
                if (viewModel != null) {
                    isEmptyData = Transformations.distinctUntilChanged(Transformations.map(viewModel.couponItems, EmptyBasketPredicate.INSTANCE::apply));
                } else {
                    isEmptyData = null;
                }
                updateLiveDataRegistration(12, isEmptyData);
                isEmpty = ViewDataBinding.safeUnbox(isEmptyData != null ? (Boolean) isEmptyData.getValue() : null);
                // Only slot 12, a view-model change or a full rebind (0x7000) affects the empty
                // view's visibility; a slot 11 change alone leaves emptyVisibility at its unused
                // default.
                if ((dirtyFlags & 0x7000L) != 0L) {
                    if (isEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x7800L) != 0L) {
                    if (isEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x7000L) != 0L) {
                    emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
                } else {
                    emptyVisibility = 0;
                }
            } else {
                isEmpty = false;
                emptyVisibility = 0;
            }
        } else {
            // Nothing relevant is dirty, so these placeholders are unused: every mask checked
            // below is also clear.
            selectedCountText = null;
            title = null;
            toolbarBackground = null;
            errorMessageData = null;
            isEmpty = false;
            emptyVisibility = 0;
            countVisibility = 0;
            selectedCount = 0;
            loadingVisibility = 0;
            toolbarVisibility = 0;
            storeToolbarVisibility = 0;
            errorVisibility = 0;
            hasErrorMessage = false;
            hasSelectedCount = false;
        }
        // Bit 0x100000 is set above only when the count is non-null in this pass. So a count of 2
        // gives true, while null or 0 gives false.
        boolean hasSelection = (dirtyFlags & 0x100000L) != 0L && selectedCount > 0;
        // the error message is only needed for the category visibility when the list is not empty
        if ((dirtyFlags & 0x20000L) != 0L) {
            // When slot 12 changed alone, the error branch above was skipped. This recomputes the
            // message, building another mapped LiveData for slot 11, so the category decision uses
            // the current error.
            if (viewModel != null) {
                ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(viewModel);
                errorMessageData = Transformations.distinctUntilChanged(Transformations.map(viewModel.couponItems, errorMessageMapper::apply));
            }
            updateLiveDataRegistration(11, errorMessageData);
            if (errorMessageData != null) {
                errorMessage = (String) errorMessageData.getValue();
            }
            hasErrorMessage = errorMessage != null;
            if ((dirtyFlags & 0x6800L) != 0L) {
                if (hasErrorMessage) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        // Category view rule: an empty list forces GONE; otherwise it is GONE with an error
        // message and VISIBLE without one. For example, empty gives GONE, non-empty with a message
        // gives GONE, and non-empty with null gives VISIBLE.
        long categoryFlags = dirtyFlags & 0x7800L;
        int categoryVisibility;
        if (categoryFlags != 0L) {
            if (isEmpty) {
                // hasErrorMessage is reused here as the hide-category flag; the error view is not
                // written from it after this point.
                hasErrorMessage = true;
            }
            if (categoryFlags != 0L) {
                if (hasErrorMessage) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            categoryVisibility = hasErrorMessage ? View.GONE : View.VISIBLE;
        } else {
            categoryVisibility = 0;
        }
        long selectedFlags = dirtyFlags & 0x6001L;
        boolean toolbarClickable;
        if (selectedFlags != 0L) {
            // The toolbar is clickable only with a positive count: 3 gives true, while 0 or null
            // gives false.
            toolbarClickable = hasSelectedCount && hasSelection;
        } else {
            toolbarClickable = false;
        }
        // From here the views are written, each guarded by the mask its value was computed under.
        if ((dirtyFlags & 0x6400L) != 0L) {
            this.collapsingToolbar.setBackground(toolbarBackground);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            // A null colour leaves the expanded title colour as it was.
            if (title != null) this.collapsingToolbar.setExpandedTitleColor(title);
        }
        if ((dirtyFlags & 0x7800L) != 0L) {
            this.categoryView.setVisibility(categoryVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            this.headerView.getRoot().setVisibility(emptyVisibility);
        }
        // Only a full rebind sets the fixed icon, label and retry handler, since none of them
        // depends on the view model.
        if ((dirtyFlags & 0x4000L) != 0L) {
            this.headerView.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_no_result_coupon));
            this.headerView.setLabel(this.getRoot().getResources().getString(R.string.coupon_empty));
            this.footerView.setRetryHandler(this.clickCallback);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            this.footerView.getRoot().setVisibility(errorVisibility);
            this.footerView.setErrorMessage(errorMessage);
        }
        if (selectedFlags != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.countText, selectedCountText);
            this.countText.setVisibility(countVisibility);
            this.toolbar.setClickable(toolbarClickable);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            this.progressView.getRoot().setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            this.emptyView.getRoot().setVisibility(toolbarVisibility);
        }
        // The view model goes to two included bindings only on a view-model change or a full
        // rebind; they apply it in their own bindings below.
        if ((dirtyFlags & 0x6000L) != 0L) {
            this.emptyView.setViewModel(viewModel);
            this.storeHeader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            this.storeHeader.getRoot().setVisibility(storeToolbarVisibility);
        }
        // Included bindings are run on each pass, even when this binding had no dirty bits, so any
        // pending changes of theirs are applied.
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.storeHeader);
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.progressView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any included binding does; the lock covers
        // only this binding's own mask.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (storeHeader.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any per-slot bits; every mask in executeBindings
            // contains 0x4000, so all values are recomputed anyway.
            this.mDirtyFlags = 0x4000L;
        }
        this.emptyView.invalidateAll();
        this.storeHeader.invalidateAll();
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        this.progressView.invalidateAll();
        requestRebind();
    }

    // Marks the dirty bit of the observed field when its whole value changed
    @Override
    public final boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // Slot N sets bit 1 << N: for example, slot 11 (the error message) sets 0x800 and slot 12
        // sets 0x1000. Returning true lets the library schedule a rebind, while unknown slots or
        // other field ids return false and change nothing.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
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
        // Only variable id 51 is accepted; it goes through setViewModel, so the dirty bit and
        // rebind request happen as for a direct call.
        if (51 == variableId) {
            setViewModel((BrandCouponViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
