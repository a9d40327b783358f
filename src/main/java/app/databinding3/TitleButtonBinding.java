/*
 * Binding for a layout of a title and a MaterialButton with no variables. The button at slot 2 is
 * handed to AbstractButtonBinding, and each binding pass only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import com.google.android.material.button.MaterialButton;

public final class TitleButtonBinding extends AbstractButtonBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // title takes slot 1 and button slot 2 of the three slots mapBindings fills; both have ids but
    // no expressions.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(jp.co.syvarel.app.gusto.R.id.button, 2);
  }

  /**
   * The start value is replaced in the constructor by invalidateAll's 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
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
    // With no expressions to apply, clearing the flag ends the pending state that
    // hasPendingBindings reports.
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  public TitleButtonBinding(View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TitleButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, (MaterialButton) bindings[2]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
