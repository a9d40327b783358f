/*
 * Binds two click listeners to the two images of a card layout. setFirstItem and setSecondItem
 * store the listener in the TwoImageBinding fields, set bit 0x1 or 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings then reattaches listeners through ViewClickExtensionsKt
 * for each image whose mask is hit. Nothing is observed, so onFieldChange returns false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;

public final class PointCardBinding extends TwoImageBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // tPointBorder has an id but no expression, and takes slot 3 of four.
    sViewsWithIds.put(R.id.tPointBorder, 3);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public PointCardBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PointCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 2 becomes imageFirst and slot 1 imageSecond; slot 0 is the CardView root.
    super(root, (ImageView) bindings[2], (ImageView) bindings[1], bindingComponent);
    ((CardView) bindings[0]).setTag(null);
    this.imageFirst.setTag(null);
    this.imageSecond.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setFirstItem(View.OnClickListener firstItem) {
    // View.OnClickListener is stored as a View.OnClickListener, so it must implement that interface.
    this.onFirstClickListener = firstItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 42 is the id that setVariable maps to setFirstItem, as 43 is for setSecondItem.
    notifyPropertyChanged(42);
    requestRebind();
  }

  @Override
  public final void setSecondItem(View.OnClickListener secondItem) {
    this.onSecondClickListener = secondItem;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    View.OnClickListener firstListener = onFirstClickListener;
    View.OnClickListener secondListener = onSecondClickListener;
    // Mask 0x5 (first listener or full invalidation) drives imageSecond below, and mask 0x6
    // (second listener or full invalidation) drives imageFirst. For example, setSecondItem alone
    // sets 0x2, so only imageFirst is rebound, with onSecondClickListener.
    long firstFlags = dirtyFlags & 0x5L;
    if ((dirtyFlags & 0x6L) != 0) {
      ViewClickExtensionsKt.setClickListener(this.imageFirst, secondListener);
    }
    if (firstFlags != 0) {
      ViewClickExtensionsKt.setClickListener(this.imageSecond, firstListener);
    }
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
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment drops pending bits; 0x4 alone hits both masks, so both images are rebound.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (42 == variableId) {
      setFirstItem((View.OnClickListener) variable);
    } else if (43 == variableId) {
      setSecondItem((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }
}
