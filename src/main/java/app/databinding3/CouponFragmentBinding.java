/*
 * Binds the coupon screen layout to a CouponViewModel. The view model's coupon count, result and
 * loading LiveData drive the toolbar colours, the count label, the empty group and the two
 * included layouts, an error view and a progress bar. onFieldChange sets one dirty bit per changed
 * source, and requestRebind later runs executeBindings, which snapshots and clears the bits and
 * applies only the view updates whose masks those bits touch. The error view's retry handler is
 * the shared clickHandler, whose onClick calls request() on the current view model. Bits 0x40
 * (view model replaced) and 0x80 (invalidateAll) appear in every update mask, so either one
 * refreshes every view.
 */
package app.databinding3;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickDispatcher;
import app.ui.binding2.ErrorViewBinding;
import app.coupon2.CouponViewModel;
import app.coupon2.ErrorMessageMapper;
import app.coupon2.ValuePresentMapper;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.CouponTopView;
import livedata.ResultKt;
import progress.ProgressBarBinding;
import androidx.appcompat.content.res.AppCompatResources;

public final class CouponFragmentBinding extends AbstractCouponTopBinding
    implements ClickDispatcher.ClickListener {

  /**
   * Describes the layouts included in this one for mapBindings, sized for the 10 binding slots the
   * constructor reads.
   */
  public static final IncludedLayouts sIncludes = new IncludedLayouts(10);

  public static final SparseIntArray sViewsWithIds;

  static {
    // The included layouts fill slots 4 and 5, which the constructor casts to ErrorViewBinding and
    // ProgressBarBinding.
    String[] layouts = new String[]{"item_error_view", "item_progress_bar"};
    int[] indexes = new int[]{4, 5};
    int[] layoutIds = new int[]{R.layout.item_error_view, R.layout.item_progress_bar};
    sIncludes.setIncludes(0, layouts, indexes, layoutIds);
    // Views that have an id but no binding expression are mapped to slots 6 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.list, 8);
    sViewsWithIds.put(R.id.errorSnackBar, 9);
  }

  /**
   * One bit per change source: 0x1 coupon count, 0x2 coupon result, 0x4 progress-bar binding, 0x8
   * error-view binding, 0x10 error message, 0x20 loading flag, 0x40 view model, 0x80 full
   * invalidation. The all-ones start value is replaced by invalidateAll at the end of the
   * constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public final TextView countText;

  /**
   * Click relay built with this binding as its listener and id 1, handed to the error view as its
   * retry handler.
   */
  public final ClickDispatcher clickHandler;

  public CouponFragmentBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and fills the 10 slots that the private constructor
    // casts.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CouponFragmentBinding(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root,
        (CoordinatorLayout) bindings[9],
        (ErrorViewBinding) bindings[4],
        (Group) bindings[3],
        (CouponTopView) bindings[8],
        (ProgressBarBinding) bindings[5],
        (TabLayout) bindings[7],
        (Toolbar) bindings[1]);
    // Registering the included bindings as children lets their own changes reach this binding.
    if (headerBinding != null) {
      setContainedBinding(headerBinding);
    }
    // Clears the binding tags on views that carry expressions once they have been mapped.
    this.emptyGroup.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.countText = (TextView) bindings[2];
    this.countText.setTag(null);
    if (contentBinding != null) {
      setContainedBinding(contentBinding);
    }
    this.toolbar.setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    clickHandler = new ClickDispatcher(this, 1);
    // Sets the full-invalidation bit so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so LiveData observed inside the included layouts follows the same lifecycle as
    // this binding.
    headerBinding.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR drops earlier bits, because 0x80 alone already selects every
      // update block.
      mDirtyFlags = 0x80L;
    }
    headerBinding.invalidateAll();
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending work here or in either included layout counts. The included bindings are checked
    // outside this lock.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(CouponViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x40 is in all four update masks, so a new view model re-reads and re-registers every
      // LiveData.
      mDirtyFlags |= 0x40L;
    }
    // 51 is the same variable id that setVariable accepts.
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void onClick(int id) {
    // Reads the field once so the null check and the call see the same instance. The click id is
    // ignored, and a click with no view model does nothing.
    CouponViewModel viewModel = mViewModel;
    final boolean viewModelNotNull = viewModel != null;
    if (viewModelNotNull) {
      viewModel.request();
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the registration slots used in executeBindings: 0 count, 1 result, 4
    // error message, 5 loading. Ids 2 and 3 go to the included-binding handlers.
    switch (localFieldId) {
      case 5 : {
        return onChangeViewModelLoadingVisible((LiveData<Boolean>) object, fieldId);
      }
      case 4 : {
        return onChangeViewModelCouponErrorMessage((LiveData<String>) object, fieldId);
      }
      case 3 : {
        return onChangeHeaderBinding((ErrorViewBinding) object, fieldId);
      }
      case 2 : {
        return onChangeContentBinding((ProgressBarBinding) object, fieldId);
      }
      case 1 : {
        return onChangeViewModelCouponResult((LiveData<Boolean>) object, fieldId);
      }
      case 0 : {
        return onChangeViewModelCouponCount((LiveData<Integer>) object, fieldId);
      }
    }
    return false;
  }

  // fieldId 0 means every property of the observed object changed
  private boolean onChangeViewModelCouponCount(LiveData<Integer> viewModelCouponCount,
      int fieldId) {
    // Any other fieldId returns false and leaves the dirty bits unchanged.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCouponResult(LiveData<Boolean> viewModelCouponResult,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bits 0x4 and 0x8 lie outside every update mask in executeBindings. They only keep
   * hasPendingBindings true until the next pass clears them.
   */
  private boolean onChangeContentBinding(ProgressBarBinding contentBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeaderBinding(ErrorViewBinding headerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCouponErrorMessage(LiveData<String> viewModelCouponErrorMessage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingVisible(LiveData<Boolean> viewModelLoadingVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CouponViewModel viewModel = mViewModel;
    String countString;
    Drawable navigationIcon;
    int titleTextColor;
    int backgroundColor;
    int emptyGroupVisibility;
    String errorMessage;
    int countTextVisibility;
    int errorVisibility;
    int loadingVisibility;

    // 0xf3 is the union of the four value masks. When none of its bits is set, every local takes
    // its default and no view block below runs; only the included bindings execute.
    if ((dirtyFlags & 0xf3L) != 0) {
      // Count block: bit 0x1, a new view model or a full invalidation.
      long countFlags = dirtyFlags & 0xc1L;
      if (countFlags != 0) {
        LiveData<Integer> viewModelCouponCount = viewModel != null ? viewModel.couponCount : null;
        // Re-registers slot 0 on each pass through this block, so the observer follows whichever
        // LiveData the current view model holds.
        updateLiveDataRegistration(0, viewModelCouponCount);
        Integer couponCount = viewModelCouponCount != null ? viewModelCouponCount.getValue() : null;
        // A missing value counts as zero, while countString stays null. For example, value 3 gives
        // text "3", the white icon, whiteTwo title colour, accent background and a visible label;
        // null or 0 gives the plain icon, transparent colours and a hidden label.
        int total = couponCount == null ? 0 : couponCount.intValue();
        countString = couponCount != null ? couponCount.toString() : null;
        boolean totalZero = total == 0;
        if (countFlags != 0) {
          if (totalZero) {
            dirtyFlags = dirtyFlags | 0x200L | 0x8000L | 0x20000L | 0x80000L;
          } else {
            dirtyFlags = dirtyFlags | 0x100L | 0x4000L | 0x10000L | 0x40000L;
          }
        }
        navigationIcon = AppCompatResources.getDrawable(toolbar.getContext(),
            totalZero ? R.drawable.ic_hamb : R.drawable.ic_hamb_white);
        titleTextColor = totalZero
            ? getColorFromResource(toolbar, android.R.color.transparent)
            : getColorFromResource(toolbar, R.color.whiteTwo);
        backgroundColor = getColorFromResource(toolbar,
            !totalZero ? R.color.colorAccent : android.R.color.transparent);
        countTextVisibility = totalZero ? View.GONE : View.VISIBLE;
      } else {
        navigationIcon = null;
        backgroundColor = 0;
        titleTextColor = 0;
        countString = null;
        countTextVisibility = 0;
      }

      // Result block: bit 0x2, 0x40 or 0x80.
      long resultFlags = dirtyFlags & 0xc2L;
      if (resultFlags != 0) {
        // The Boolean comes from mapping couponResult with ValuePresentMapper through ResultKt.
        // With no view model the slot is registered with null.
        LiveData<Boolean> viewModelCouponResult = viewModel != null
            ? ResultKt.asLiveData(ResultKt.transform(viewModel.couponResult, ValuePresentMapper.INSTANCE))
            : null;
        updateLiveDataRegistration(1, viewModelCouponResult);
        // safeUnbox turns a null value into false, so an unset result hides the empty group.
        boolean resultPresent = safeUnbox(
            viewModelCouponResult != null ? viewModelCouponResult.getValue() : null);
        if (resultFlags != 0) {
          dirtyFlags |= resultPresent ? 0x800L : 0x400L;
        }
        emptyGroupVisibility = resultPresent ? View.VISIBLE : View.GONE;
      } else {
        emptyGroupVisibility = 0;
      }

      // Error block: bit 0x10, 0x40 or 0x80.
      long errorFlags = dirtyFlags & 0xd0L;
      if (errorFlags != 0) {
        LiveData<String> viewModelCouponErrorMessage = viewModel != null
            ? ResultKt.asLiveData(ResultKt.transform(viewModel.couponResult, new ErrorMessageMapper<>(viewModel)))
            : null;
        updateLiveDataRegistration(4, viewModelCouponErrorMessage);
        errorMessage = viewModelCouponErrorMessage != null ? viewModelCouponErrorMessage.getValue() : null;
        boolean errorHappened = errorMessage != null;
        if (errorFlags != 0) {
          dirtyFlags |= errorHappened ? 0x2000L : 0x1000L;
        }
        errorVisibility = errorHappened ? View.VISIBLE : View.GONE;
      } else {
        errorMessage = null;
        errorVisibility = 0;
      }

      // Loading block: bit 0x20, 0x40 or 0x80.
      long loadingFlags = dirtyFlags & 0xe0L;
      if (loadingFlags != 0) {
        LiveData<Boolean> viewModelLoadingVisible = viewModel != null ? viewModel.loadingVisible : null;
        updateLiveDataRegistration(5, viewModelLoadingVisible);
        // A null loading flag unboxes to false, which hides the progress bar layout.
        boolean loadingVisible = safeUnbox(
            viewModelLoadingVisible != null ? viewModelLoadingVisible.getValue() : null);
        if (loadingFlags != 0) {
          dirtyFlags |= loadingVisible ? 0x200000L : 0x100000L;
        }
        loadingVisibility = loadingVisible ? View.VISIBLE : View.GONE;
      } else {
        loadingVisibility = 0;
      }
    } else {
      countTextVisibility = 0;
      navigationIcon = null;
      backgroundColor = 0;
      titleTextColor = 0;
      errorMessage = null;
      loadingVisibility = 0;
      countString = null;
      emptyGroupVisibility = 0;
      errorVisibility = 0;
    }

    // These masks repeat the ones above, so a view is written only when its own source or the view
    // model changed, or everything was invalidated.
    if ((dirtyFlags & 0xd0L) != 0) {
      this.headerBinding.getRoot().setVisibility(errorVisibility);
      this.headerBinding.setErrorMessage(errorMessage);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // Runs only on full invalidation. The handler object is fixed at construction, so it is
      // wired once per invalidateAll.
      this.headerBinding.setRetryHandler(clickHandler);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      this.emptyGroup.setVisibility(emptyGroupVisibility);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.countText, countString);
      this.countText.setVisibility(countTextVisibility);
      this.toolbar.setBackground(new ColorDrawable(backgroundColor));
      this.toolbar.setNavigationIcon(navigationIcon);
      this.toolbar.setTitleTextColor(titleTextColor);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      this.contentBinding.getRoot().setVisibility(loadingVisibility);
    }
    // The included layouts run their own pending bindings after this binding has pushed values
    // into them.
    executeBindingsOn(headerBinding);
    executeBindingsOn(contentBinding);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 51 is known; any other id returns false.
    if (51 == variableId) {
      setViewModel((CouponViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
