/*
 * Binds a settings layout whose root is a ConstraintLayout and exposes its button as fab. The
 * public constructor maps the view tree into four slots, and the private one passes slot 3 up as
 * fab and marks the binding dirty. executeBindings then only clears the flags, since there are no
 * variables or observed values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.syvarel.app.gusto.R;

public final class FabSettingsBinding extends FabBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Maps view ids to slots in the array mapBindings returns; slot 0 holds the root, and only
    // slot 3 is stored in a field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.settingNotificationTitle, 1);
    sViewsWithIds.put(R.id.settingNotificationDes, 2);
    sViewsWithIds.put(R.id.next, 3);
  }

  public FabSettingsBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
  }

  private FabSettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, (FloatingActionButton) _bindings[3]
        );
    ((ConstraintLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    // Field initializers run after the super call, so this overwrites the initial -1 with 0x2 and
    // queues a rebind.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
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
