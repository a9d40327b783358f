/*
 * Binds the tabbed pager layout. The public constructor maps five ids plus the root into a
 * six-slot array, and the private one casts slots 5, 4, 1 and 3 into fab, tabLayout, toolbar and
 * viewPager. It then tags the root with this binding and sets the dirty flag. executeBindings only
 * clears that flag, and bindLayout, onFieldChange and setVariable do nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.syvarel.app.gusto.R;

public final class TabbedPagerFullBinding extends TabbedPagerBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.dividerToolbar, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.indicator, 4);
    sViewsWithIds.put(R.id.button, 5);
  }

  public TabbedPagerFullBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
  }

  private TabbedPagerFullBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, (FloatingActionButton) _bindings[5]
        , (TabLayout) _bindings[4], (Toolbar) _bindings[1], (ViewPager2) _bindings[3]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the view
    // tree.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Uses the same lock as invalidateAll and hasPendingBindings, so the flag is read and written
    // consistently across threads.
    synchronized(this) {
        mDirtyFlags = 0;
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final void bindLayout() {

  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
