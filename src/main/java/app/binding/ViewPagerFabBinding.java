/*
 * Drives a tutorial pager screen from a TutorialViewModel. The divider and toolbar are visible
 * only while getLoginFlowState holds false or null, and the fab is clickable only while
 * getPermissionInProgress holds false or null. setViewModel, LiveData changes reported through
 * onFieldChange, and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * they affect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import tutorial.TutorialViewModel;
import jp.co.syvarel.app.gusto.R;

public final class ViewPagerFabBinding extends ViewPagerDataBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Only the pager and indicator are found by id; slots 1 to 3 (toolbar, divider, fab) come from
    // the layout's binding tags, which is why the constructor clears those tags afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.indicator, 5);
  }

  public ViewPagerFabBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
  }

  private ViewPagerFabBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, (FloatingActionButton) _bindings[3]
        , (View) _bindings[2]
        , (TabLayout) _bindings[5]
        , (Toolbar) _bindings[1]
        , (ViewPager2) _bindings[4]
        );
    this.fab.setTag(null);
    this.divider.setTag(null);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setViewModel(TutorialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 marks a new model and falls inside both the 0xd and 0xe masks, so both LiveData
      // values are re-read and re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so changes that arrive during the view
      // updates set fresh bits and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TutorialViewModel ViewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHidden = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled = null;
    int dynamicVisibility2 = 0;
    boolean dynamicVisibility3 = false;
    java.lang.Boolean viewModelHiddenAndroidxLifecycleLiveDataValue = null;
    boolean dynamicVisibility4 = false;
    boolean dynamicVisibility5 = false;
    boolean viewModelEnabledAndroidxLifecycleLiveDataValue = false;
    java.lang.Boolean viewModelEnabledAndroidxLifecycleLiveDataValueN = null;

    if ((dirtyFlags & 0xfL) != 0) {



      // 0xd covers 0x1 (flow-state LiveData changed), 0x4 (new model) and 0x8 (invalidateAll); 0xe
      // swaps 0x1 for 0x2, the in-progress LiveData.
      if ((dirtyFlags & 0xdL) != 0) {

        if (ViewModel != null) {
          // read ViewModel.hidden
          ViewModelHidden = ViewModel.getLoginFlowState();
        }
        // Moves observer slot 0 onto the current LiveData, or releases it when the model or
        // LiveData is null, so later emissions reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, ViewModelHidden);


        if (ViewModelHidden != null) {
          // read ViewModel.hidden.getValue()
          viewModelHiddenAndroidxLifecycleLiveDataValue = ViewModelHidden.getValue();
        }


        // safeUnbox turns null into false, so a missing model or an empty LiveData leaves the
        // divider and toolbar VISIBLE. For example, a value of true gives dynamicVisibility3 false
        // and therefore GONE.
        dynamicVisibility4 = ViewDataBinding.safeUnbox(viewModelHiddenAndroidxLifecycleLiveDataValue);


        if((dirtyFlags & 0xdL) != 0) {
          if(dynamicVisibility4) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }


        // read !ViewModel.hidden.getValue()
        dynamicVisibility3 = !dynamicVisibility4;
        // read !ViewModel.hidden.getValue() ? View.VISIBLE : View.GONE
        dynamicVisibility2 = dynamicVisibility3 ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (ViewModel != null) {
          // read ViewModel.enabled
          ViewModelEnabled = ViewModel.getPermissionInProgress();
        }
        updateLiveDataRegistration(1, ViewModelEnabled);


        if (ViewModelEnabled != null) {
          // read ViewModel.enabled.getValue()
          viewModelEnabledAndroidxLifecycleLiveDataValueN = ViewModelEnabled.getValue();
        }


        dynamicVisibility5 = ViewDataBinding.safeUnbox(viewModelEnabledAndroidxLifecycleLiveDataValueN);


        // The value is inverted: while the in-progress value is true the fab is not clickable, and
        // null or false leaves it clickable.
        viewModelEnabledAndroidxLifecycleLiveDataValue = !dynamicVisibility5;
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.fab.setClickable(((boolean) viewModelEnabledAndroidxLifecycleLiveDataValue));
    }
    // Uses the same mask as the read above, so dynamicVisibility2 is always computed before it is
    // applied.
    if ((dirtyFlags & 0xdL) != 0) {

      this.divider.setVisibility(dynamicVisibility2);
      this.toolbar.setVisibility(dynamicVisibility2);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
      case 1 :
        return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHidden, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; the bit only records the work, and
    // returning true lets ViewDataBinding schedule the rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 51 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
    // rejected with false.
    if (51 == variableId) {
      setViewModel((TutorialViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
