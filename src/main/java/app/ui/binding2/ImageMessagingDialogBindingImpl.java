/*
 * Concrete binding for the image messaging dialog. It maps three slots: the root, the resizable
 * image at 1 found by its tag, and the close button at 2 found through the id table. It binds one
 * value, the image's visibility, which is VISIBLE when Param.getImageUrl() returns non-null and
 * GONE otherwise. setData ORs in bit 1, invalidateAll sets the flags to 2, and executeBindings
 * acts only when either bit was set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ImageMessagingDialogFragment;
import jp.co.syvarel.core.view.ResizableImageView;

public final class ImageMessagingDialogBindingImpl extends ImageMessagingDialogBinding {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {

    viewIdIndex = new SparseIntArray();
    // Only the close button is found by id; the image in slot 1 is found by its binding tag, which
    // the constructor clears.
    viewIdIndex.put(R.id.buttonClose, 2);
  }

  public ImageMessagingDialogBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // Three slots: root 0, image 1, close button 2.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3,
        null, viewIdIndex));
  }

  private ImageMessagingDialogBindingImpl(
      @NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent,
      @NonNull final Object[] bindings) {
    // Close button from slot 2 and image from slot 1; these must match the table and the image's
    // tag.
    super(bindingComponent, view, (ImageView) bindings[2], (ResizableImageView) bindings[1]);

    // rootを 子でもある親とする
    final ConstraintLayout rootView =
        (ConstraintLayout) bindings[0];
    rootView.setTag(null);

    this.image.setTag(null);

    view.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void setData(@Nullable final ImageMessagingDialogFragment.Param data) {
    this.data = data;
    synchronized (this) {
      // Bit 1 marks new data; OR preserves a pending bit 2.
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
          // Snapshot and clear under the lock so changes made during the pass trigger a new one.
          dirtyFlagsCache = dirtyFlags;
          dirtyFlags = 0;
      }
      final ImageMessagingDialogFragment.Param dataCache = data;

    boolean dataImageUrlNotNull = false;
    int dataImageUrlVISIBLEViewGONE = 0;

    final long dirtyFlagsCacheTrue = dirtyFlagsCache & 3L;
    if (dirtyFlagsCacheTrue != 0) {

      // With null data, or a null imageUrl, the flag stays false and the image is hidden.
      if (dataCache != null) {
        // read data.imageUrl
          java.lang.Object dataImageUrlJavaLangObjectNull = dataCache.getImageUrl();
        // read data.imageUrl != null
          dataImageUrlNotNull = (dataImageUrlJavaLangObjectNull) != (null);
      }

      if (dirtyFlagsCacheTrue != 0) {
          // The branch bit (8 shown, 4 hidden) goes only into the local copy and leaves the mask 3
          // bits unchanged.
          dirtyFlagsCache |= (dataImageUrlNotNull ? 8L : 4L);
      }

      // 条件ブランチ処理
        if (dataImageUrlNotNull) {
          // 0 is View.VISIBLE; 8 below is View.GONE.
          dataImageUrlVISIBLEViewGONE = 0;
        }
        else {
          dataImageUrlVISIBLEViewGONE = 8;
        }
    }

      // The image view is touched only when bit 1 or 2 was set.
      if ((dirtyFlagsCache & 3L) != 0) {
          this.image.setVisibility(dataImageUrlVISIBLEViewGONE);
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
          // Sets bit 2 so the next pass recomputes visibility even without a new Param.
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
    // 45 is the data variable id; other ids return false, and the wrong value type throws
    // ClassCastException.
    if (45 == variableId) {
      setData((ImageMessagingDialogFragment.Param) variable);
    } else {
      return false;
    }
    return true;
  }
}
