/*
 * Binds a ConstraintLayout-rooted layout by mapping its image and description views into a
 * three-slot array and passing slots 1 and 2 up as fields. With no variables or observed data,
 * executeBindings only resets the dirty flag that the constructor's invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class ImageTextFullBinding extends ImageTextBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Slot indices are positions in the array mapBindings returns; index 0 holds the root, which
    // is cast to ConstraintLayout below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.description, 2);
  }

  public ImageTextFullBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  private ImageTextFullBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_root, (ImageView) _bindings[1], (TextView) _bindings[2],
        _bindingComponent);
    ((ConstraintLayout) _bindings[0]).setTag(null);
    // Registers this binding on the root view under the dataBinding tag so it can be looked up
    // from the view later.
    _root.setTag(R.id.dataBinding, this);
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
