/*
 * Concrete binding for the in-app messaging dialog, whose root is a CardView. Five Param
 * properties fill the title, the message, the two button labels and the image. Title, message and
 * image URL also set visibility: VISIBLE when non-null and GONE when null. The button labels are
 * written without changing visibility. setData ORs in bit 1 and requests a rebind, invalidateAll
 * sets the flags to 2, and executeBindings clears the flags under the lock and applies values only
 * when bit 1 or 2 was set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.InAppMessagingDialogFragment;

public final class InAppMessagingDialogBindingImpl extends InAppMessagingDialogBinding {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {

    viewIdIndex = new SparseIntArray();
    // Slots 6 and 7 are found by id; the five bound views in slots 1 to 5 are found by their
    // binding tags, cleared in the constructor.
    viewIdIndex.put(R.id.layoutButton, 6);
    viewIdIndex.put(R.id.bottommSpace, 7);
  }

  public InAppMessagingDialogBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // Eight slots: root 0, bound views 1 to 5, button layout 6, spacer 7.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8,
        null, viewIdIndex));
  }

  private InAppMessagingDialogBindingImpl(
      @NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent,
      @NonNull final Object[] bindings) {
    // Slot mapping: 3 title, 5 primaryButton, 4 secondaryButton, 1 messageText, 2 image; the order
    // follows the base constructor.
    super(bindingComponent, view, (TextView) bindings[3], (MaterialButton) bindings[5], (MaterialButton) bindings[4],
        (TextView) bindings[1], (SimpleDraweeView) bindings[2]);

    final Space bottommSpace = (Space) bindings[7];
    final LinearLayoutCompat layoutButton = (LinearLayoutCompat) bindings[6];

    // rootを 子でもある親とする
    final CardView rootView =
        (CardView) bindings[0];
    // The root must be a CardView or this cast throws; its tag is cleared like those of the bound
    // children below.
    rootView.setTag(null);

    this.title.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.messageText.setTag(null);
    this.image.setTag(null);

    // Stores this binding on the root under the dataBinding key.
    view.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void setData(@Nullable final InAppMessagingDialogFragment.InAppMessagingParam data) {
    this.data = data;
    synchronized (this) {
      // Bit 1 flags new data; OR keeps a pending bit 2.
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
          // Snapshot and reset together under the lock, so a setData during this pass schedules
          // another one.
          dirtyFlagsCache = dirtyFlags;
          dirtyFlags = 0;
      }
      final InAppMessagingDialogFragment.InAppMessagingParam dataCache = data;

    String dataPrimaryText = null;
    String dataImageUrl = null;
    String dataTitle = null;
    String dataSecondText = null;
    boolean dataTitleNotNull = false;
    String dataMessage = null;
    boolean dataImageUrlNotNull = false;
    boolean dataMessageNotNull = false;

    int dataTitleVISIBLEViewGONE = 0;
    int dataImageUrlVISIBLEViewGONE = 0;
    int dataMessageVISIBLEViewGONE = 0;

    final long dirtyFlagsCacheTrue = dirtyFlagsCache & 3L;
    if (dirtyFlagsCacheTrue != 0) {

      // With null data all five values stay null: title, message and image are hidden, and both
      // buttons get null text while staying visible.
      if (dataCache != null) {
        // read data.primaryText
        dataPrimaryText = dataCache.getPrimaryText();
        // read data.secondText
        dataSecondText = dataCache.getSecondText();
        // read data.imageUrl
        dataImageUrl = dataCache.getImageUrl();
        // read data.title
        dataTitle = dataCache.getTitle();
        // read data.message
        dataMessage = dataCache.getMessage();
      }

      if (dataTitle != null) {
        // read data.title != null
          dataTitleNotNull = dataTitle != null;
      }
      if (dataMessage != null) {
        // read data.message != null
          dataMessageNotNull = dataMessage != null;
      }
      if (dataImageUrl != null) {
        // read data.imageUrl != null
          dataImageUrlNotNull = dataImageUrl != null;
      }

      // Branch bits go only into the local copy in pairs (shown/hidden): 32/16 message, 8/4 title,
      // 128/64 image URL; the mask 3 checks are unaffected.
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataMessageNotNull) {
          dirtyFlagsCache |= 32L;
        }
        else {
          dirtyFlagsCache |= 16L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataTitleNotNull) {
          dirtyFlagsCache |= 8L;
        }
        else {
          dirtyFlagsCache |= 4L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataImageUrlNotNull) {
          dirtyFlagsCache |= 128L;
        }
        else {
          dirtyFlagsCache |= 64L;
        }
      }

      // 条件ブランチ処理
        if (dataTitleNotNull) {
          // 0 is View.VISIBLE and 8 is View.GONE, so a null title frees its space in the card.
          dataTitleVISIBLEViewGONE = 0;
        }
        else {
          dataTitleVISIBLEViewGONE = 8;
        }
        if (dataImageUrlNotNull) {
          dataImageUrlVISIBLEViewGONE = 0;
        }
        else {
          dataImageUrlVISIBLEViewGONE = 8;
        }
        if (dataMessageNotNull) {
          dataMessageVISIBLEViewGONE = 0;
        }
        else {
          dataMessageVISIBLEViewGONE = 8;
        }
    }

      // Example: a Param with title "A", message null and imageUrl "u" shows the title and image
      // and hides messageText.
      if ((dirtyFlagsCache & 3L) != 0) {
          TextViewBindingAdapter.setText(this.title, dataTitle);
          this.title.setVisibility(dataTitleVISIBLEViewGONE);
          // Button labels are always written, even as null; nothing in this pass changes the
          // buttons' visibility.
          TextViewBindingAdapter.setText(this.primaryButton, dataPrimaryText);
          TextViewBindingAdapter.setText(this.secondaryButton, dataSecondText);
          this.messageText.setVisibility(dataMessageVISIBLEViewGONE);
          TextViewBindingAdapter.setText(this.messageText, dataMessage);
          // The URL, possibly null, goes to DraweeViewKt.loadImage; a null URL also makes the next
          // line hide the view.
          DraweeViewKt.loadImage(this.image, dataImageUrl);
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
          // Sets bit 2 so the next pass rebinds every view from the current Param.
          dirtyFlags = 2L;
      }
      requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so this always returns false.
      switch (localFieldId) {
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 45 is the data variable id, the same one used in notifyPropertyChanged; other ids return
    // false, and a value of the wrong type throws ClassCastException.
    if (45 == variableId) {
      setData((InAppMessagingDialogFragment.InAppMessagingParam) variable);
    } else {
      return false;
    }
    return true;
  }
}
