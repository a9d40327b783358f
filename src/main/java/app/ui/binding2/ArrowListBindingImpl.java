/*
 * Concrete binding for the arrow list layout. The public constructor walks the inflated tree with
 * mapBindings into six slots: slot 0 is the root and slots 1 to 5 come from the viewIdIndex table.
 * It then hands the arrows and the list to the base class. The layout has no variables, so
 * executeBindings only clears the dirty flag. invalidateAll sets the flag to 1 and requests a
 * rebind, hasPendingBindings reports whether the flag is still non-zero, and setVariable refuses
 * every id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.syvarel.app.gusto.R;

public final class ArrowListBindingImpl extends ArrowListBinding {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {
    // Maps each view id to its slot in the array that mapBindings returns; every index must stay
    // below the slot count of 6 given to mapBindings, and slot 0 is taken by the root.
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.dividerTop, 1);
    viewIdIndex.put(R.id.dividerBottom, 2);
    viewIdIndex.put(R.id.list, 3);
    viewIdIndex.put(R.id.startArrow, 4);
    viewIdIndex.put(R.id.endArrow, 5);
  }

  public ArrowListBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // Six slots: root at 0 plus the five ids in viewIdIndex; the null argument means the layout
    // has no included sub-layouts to map.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6,
        null, viewIdIndex));
  }

  private ArrowListBindingImpl(
      @NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent,
      @NonNull final Object[] bindings) {
    // The slot numbers must match viewIdIndex (5 endArrow, 3 list, 4 startArrow); a wrong number
    // or view type fails here with a ClassCastException.
    super(bindingComponent, view, (ImageView) bindings[5], (RecyclerView) bindings[3], (ImageView) bindings[4]);

    // rootを 子でもある親とする
    final androidx.constraintlayout.widget.ConstraintLayout rootView =
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

    final View dividerBottom = (View) bindings[2];
    final View dividerTop = (View) bindings[1];

    // rootView
    rootView.setTag(null);

    // Stores this binding on the root under R.id.dataBinding so it can be looked up again from the
    // view.
    view.setTag(R.id.dataBinding, this);

    // Marks the binding dirty and schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no variables there is nothing to write to views; clearing the flag is all it takes
      // for hasPendingBindings to return false.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no id can match and the result is always false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
