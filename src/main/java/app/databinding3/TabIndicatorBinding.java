/*
 * Binds a layout of a tab strip and a ViewPager2 that has no variables or expressions, so its
 * binding pass only clears the dirty flag. The constructor maps three slots, hands the views at
 * slots 2 and 1 to TabPagerBinding and invalidates once. setVariable rejects every id.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.syvarel.app.gusto.R;

public final class TabIndicatorBinding extends TabPagerBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // list is the ViewPager2 at slot 1 and indicator the TabLayout at slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.list, 1);
    sViewsWithIds.put(R.id.indicator, 2);
  }

  public TabIndicatorBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TabIndicatorBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TabLayout) bindings[2], (ViewPager2) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 only marks a pending pass for hasPendingBindings, since executeBindings has
      // nothing to apply.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  /**
   * Replaced with 1 by invalidateAll before the constructor returns.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
