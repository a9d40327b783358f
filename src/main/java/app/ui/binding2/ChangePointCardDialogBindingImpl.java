/*
 * Concrete binding for the point card dialog. It maps 15 view slots from the layout, passes six of
 * them to the base class, and binds one piece of state: the T point button label, taken from the
 * dialog's Param. setData stores the Param, ORs in bit 1, fires property change 45 and requests a
 * rebind, while invalidateAll resets the flags to 2. executeBindings snapshots and clears the
 * flags under the lock. If bit 1 or 2 was set, it picks the registered or unregistered string
 * resource from isLoginRegistered and writes it to the T point button.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ChangePointCardDialogFragment;

public final class ChangePointCardDialogBindingImpl extends ChangePointCardDialogBinding {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    // Slot 1 is missing from this table; tPointButton is read from slot 1 and has its tag cleared
    // below, so mapBindings finds it by its binding tag rather than by id.
    viewIdIndex.put(R.id.startGuide, 2);
    viewIdIndex.put(R.id.endGuide, 3);

    viewIdIndex.put(R.id.pointCardIcon, 4);
    viewIdIndex.put(R.id.tPointIcon, 5);
    viewIdIndex.put(R.id.dPointIcon, 6);
    viewIdIndex.put(R.id.rPointIcon, 7);

    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.title, 8);

    // ボタン
    viewIdIndex.put(R.id.group_point, 9);
    viewIdIndex.put(R.id.dPointButton, 10);
    viewIdIndex.put(R.id.rPointButton, 11);
    // 非表示ボタンID
    viewIdIndex.put(R.id.notShowButton, 12);
    viewIdIndex.put(R.id.bottomSpace, 13);
    // 閉じるボタン
    viewIdIndex.put(R.id.close, 14);
  }

  public ChangePointCardDialogBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // Fifteen slots: root at 0, tPointButton at 1, and 2 to 14 from viewIdIndex.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15,
        null, viewIdIndex));
  }

  private ChangePointCardDialogBindingImpl(
      @NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent,
      @NonNull final Object[] bindings) {
    // Argument order follows the base constructor: close (14), root (0), dPointButton (10),
    // notShowButton (12), rPointButton (11), tPointButton (1).
    super(bindingComponent, view, (ImageView) bindings[14], (ConstraintLayout) bindings[0],
        (MaterialButton) bindings[10], (TextView) bindings[12],(MaterialButton) bindings[11],
        (MaterialButton) bindings[1]);

    // 余白部分
    final Space bottomSpace = (Space) bindings[13];

    final ImageView close = (ImageView) bindings[14];
    // root
    final androidx.constraintlayout.widget.ConstraintLayout rootView =
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

    final MaterialButton dPointButton = (MaterialButton) bindings[10];
    final ImageView dPointIcon = (ImageView) bindings[6];
    final Guideline endGuide = (Guideline) bindings[3];
    final LinearLayout groupPoint = (LinearLayout) bindings[9];

    // 非表示ボタン
    final TextView notShowButton = (TextView) bindings[12];
    final LinearLayout pointCardIcon = (LinearLayout) bindings[4];
    final MaterialButton rPointButton = (MaterialButton) bindings[11];
    final ImageView rPointIcon = (ImageView) bindings[7];
    final Guideline startGuide = (Guideline) bindings[2];
    final MaterialButton tPointButton = (MaterialButton) bindings[1];

    final ImageView tPointIcon = (ImageView) bindings[5];
    final TextView title = (TextView) bindings[8];

    rootView.setTag(null);

    // tPointButton is the only child whose text is data-bound, so it is the only child tag
    // cleared.
    tPointButton.setTag(null);

    view.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void setData(@Nullable final ChangePointCardDialogFragment.Param data) {
    this.data = data;
    synchronized (this) {
      // Bit 1 marks data as dirty; OR keeps any bit already pending, e.g. 2 left by invalidateAll
      // becomes 3.
      dirtyFlags = (1L << 0) | dirtyFlags;
    }
    // dataのBR ID
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsCache;
    synchronized (this) {
      // Reading and zeroing the flags under the lock means a setData arriving during this pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlagsCache = dirtyFlags;
      dirtyFlags = 0;
    }
    final ChangePointCardDialogFragment.Param dataCache = data;

    java.lang.String labelText = null;

    // Mask 3 covers bit 1 (new data) and bit 2 (invalidateAll); either forces the label to be
    // recomputed.
    final long dirtyFlagsCacheTrue = dirtyFlagsCache & 3L;
    if (dirtyFlagsCacheTrue != 0) {
      boolean data_isLoginRegistered = false;

      // With null data the flag stays false, so the register label is shown.
      if (dataCache != null) {
        data_isLoginRegistered = dataCache.isLoginRegistered();
      }

      if ((dirtyFlagsCache & 3L) != 0) {
        // Records the chosen branch in the local copy only, 8 for registered and 4 otherwise; the
        // mask 3 checks below are unaffected by these bits.
        dirtyFlagsCache |= (data_isLoginRegistered ? 8L : 4L);
      }

      // E.g. a Param whose isLoginRegistered() returns true selects point_dialog_t_point_present;
      // false or null data selects point_dialog_t_point_register.
      if (data_isLoginRegistered) {
        labelText = this.tPointButton.getResources().getString(R.string.point_dialog_t_point_present);
      } else {
        labelText = this.tPointButton.getResources().getString(R.string.point_dialog_t_point_register);
      }
    }

    // When neither bit was set, labelText is still null and the button text is left untouched.
    if ((dirtyFlagsCache & 3L) != 0) {
      TextViewBindingAdapter.setText(this.tPointButton, labelText);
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
      // Assigns 2 rather than OR-ing, but any pending bit 1 is covered anyway, because every check
      // uses mask 3.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 45 is the same id this class passes to notifyPropertyChanged for data; a value of the wrong
    // type throws ClassCastException on the cast, and true tells the caller the id was handled.
    if (45 == variableId) {
      setData((ChangePointCardDialogFragment.Param) variable);
    } else {
      return false;
    }
    return true;
  }
}
