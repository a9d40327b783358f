/*
 * Concrete binding for the custom dialog. Eight Param properties (title, message, three button
 * texts, two icon resources and an icon URL) each set a view's content and its visibility: VISIBLE
 * when the value is non-null and GONE when it is null. setData stores the Param, ORs in bit 1 and
 * requests a rebind; invalidateAll sets the flags to 2. executeBindings takes and clears the flags
 * under the lock. Only when bit 1 or 2 was set does it read every property, derive the visibility
 * values and push them to the views, so null data hides every view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.core.view.CustomDialogFragment;

public final class CustomDialogBindingImpl extends CustomDialogBinding {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    // Only slots 9 and 10 are found by id; the eight bound views in slots 1 to 8 are found by
    // their binding tags, which the constructor clears.
    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.icon, 9);
    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.bottommSpace, 10);
  }

  public CustomDialogBindingImpl(@NonNull final View root,
      @Nullable final DataBindingComponent bindingComponent) {
    // Eleven slots: root at 0, the bound views at 1 to 8, the icon frame and spacer at 9 and 10.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11,
        null, viewIdIndex));
  }

  private CustomDialogBindingImpl(
      @NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent,
      @NonNull final Object[] bindings) {
    // Slot mapping: 4 icon, 5 titleText, 8 primaryButton, 7 secondaryButton, 6 tertiaryButton, 1
    // cornerIcon, 3 bodyText, 2 image; it must match the layout or a cast fails.
    super(bindingComponent, view, (ImageView) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[8],
        (MaterialButton) bindings[7], (MaterialButton) bindings[6],
        (ImageView) bindings[1], (TextView) bindings[3], (SimpleDraweeView) bindings[2]);

    final Space bottommSpace = (Space) bindings[10];
    final FrameLayout icon2 = (FrameLayout) bindings[9];
    // Clears the tag on each bound child so it no longer holds its binding marker once mapping is
    // done.
    this.icon.setTag(null);

    // rootを 子でもある親とする
    final androidx.constraintlayout.widget.ConstraintLayout rootView =
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    rootView.setTag(null);

    this.titleText.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.cornerIcon.setTag(null);

    this.bodyText.setTag(null);
    this.image.setTag(null);

    // Stores this binding on the root under the dataBinding key so it can be looked up from the
    // view.
    view.setTag(jp.co.syvarel.app.gusto.R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void setData(@Nullable final CustomDialogFragment.Param data) {
    this.data = data;
    synchronized (this) {
      // Bit 1 flags the data as changed without dropping a pending bit 2 from invalidateAll.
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
      // Snapshot and reset in one locked step, so flags set during the pass survive for the next
      // one.
      dirtyFlagsCache = dirtyFlags;
      dirtyFlags = 0;
    }
    final CustomDialogFragment.Param dataCache = data;

    // These defaults only reach the views if a dirty bit is set, and then they stand for a null
    // Param.
    Integer dataBodyIconResource = null;
    java.lang.String dataPositiveText = null;
    java.lang.Integer dataIconResource = null;
    java.lang.String dataIconUrl = null;
    java.lang.String dataNeutralText = null;
    java.lang.String dataTitle = null;
    boolean dataNeutralTextNotNull = false;
    java.lang.String dataNegativeText = null;
    boolean dataMessageNotNull = false;
    boolean dataPositiveTextNotNull = false;
    boolean dataTitleNotNull = false;
    boolean dataNegativeTextNotNull = false;
    boolean dataBodyIconResourceNotNull = false;
    boolean dataIconResourceNotNull = false;
    boolean dataIconUrlNotNull = false;
    java.lang.String dataMessage = null;

    int dataBodyIconVISIBLEViewGONE = 0;
    int dataPositiveTextVISIBLEViewGONE = 0;
    int dataTitleVISIBLEViewGONE = 0;
    int dataNegativeTextVISIBLEViewGONE = 0;
    int dataIconResourceVISIBLEViewGONE = 0;
    int dataIconUrlVISIBLEViewGONE = 0;
    int dataMessageVISIBLEViewGONE = 0;
    int dataNeutralTextVISIBLEViewGONE = 0;

    // Mask 3 checks for bit 1 (setData) or bit 2 (invalidateAll); with neither set, nothing below
    // runs and no view is touched.
    final long dirtyFlagsCacheTrue = dirtyFlagsCache & 3L;
    if (dirtyFlagsCacheTrue != 0) {
      // With null data every value stays null, so every NotNull flag stays false and every bound
      // view ends up GONE.
      if (dataCache != null) {
        // read data.bodyIconResource
        dataBodyIconResource = dataCache.getBodyIconResource();
        // read data.positiveText
        dataPositiveText = dataCache.getPositiveText();
        // read data.iconResource
        dataIconResource = dataCache.getIconResource();
        // read data.iconUrl
        dataIconUrl = dataCache.getIconUrl();
        // read data.neutralText
        dataNeutralText = dataCache.getNeutralText();
        // read data.title
        dataTitle = dataCache.getTitle();
        // read data.message
        dataMessage = dataCache.getMessage();
        // read data.negativeText
        dataNegativeText = dataCache.getNegativeText();
      }

      // Each NotNull flag stays false unless its value is non-null; these flags alone decide
      // visibility.
      if (dataBodyIconResource != null) {
        // read data.bodyIconResource != null
        dataBodyIconResourceNotNull = dataBodyIconResource != null;
      }
      if (dataPositiveText != null) {
        // read data.positiveText != null
        dataPositiveTextNotNull = dataPositiveText != null;
      }
      if (dataIconResource != null) {
        // read data.iconResource != null
        dataIconResourceNotNull = dataIconResource != null;
      }
      if (dataIconUrl != null) {
        // read data.iconUrl != null
        dataIconUrlNotNull = dataIconUrl != null;
      }
      if (dataNeutralText != null) {
        // read data.neutralText != null
        dataNeutralTextNotNull = dataNeutralText != null;
      }
      if (dataTitle != null) {
        // read data.title != null
        dataTitleNotNull = dataTitle != null;
      }

      // Branch bits are recorded in the local copy in pairs (shown/hidden): 512/256 body icon,
      // 8192/4096 positive, 2048/1024 icon resource, 128/64 icon URL, 32768/16384 neutral,
      // 131072/65536 title, 8/4 message, 32/16 negative; none of them touches the mask 3 bits.
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataBodyIconResourceNotNull) {
          dirtyFlagsCache |= 512L;
        }
        else {
          dirtyFlagsCache |= 256L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataPositiveTextNotNull) {
          dirtyFlagsCache |= 8192L;
        }
        else {
          dirtyFlagsCache |= 4096L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataIconResourceNotNull) {
          dirtyFlagsCache |= 2048L;
        }
        else {
          dirtyFlagsCache |= 1024L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataIconUrlNotNull) {
          dirtyFlagsCache |= 128L;
        }
        else {
          dirtyFlagsCache |= 64L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataNeutralTextNotNull) {
          dirtyFlagsCache |= 32768L;
        }
        else {
          dirtyFlagsCache |= 16384L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataTitleNotNull) {
          dirtyFlagsCache |= 131072L;
        }
        else {
          dirtyFlagsCache |= 65536L;
        }
      }

      if (dataMessage != null) {
        // read data.message != null
        dataMessageNotNull = dataMessage != null;
      }
      if (dataNegativeText != null) {
        // read data.negativeText != null
        dataNegativeTextNotNull = dataNegativeText != null;
      }

      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataMessageNotNull) {
          dirtyFlagsCache |= 8L;
        }
        else {
          dirtyFlagsCache |= 4L;
        }
      }
      if ((dirtyFlagsCache & 3L) != 0) {
        if (dataNegativeTextNotNull) {
          dirtyFlagsCache |= 32L;
        }
        else {
          dirtyFlagsCache |= 16L;
        }
      }

      // 条件ブランチ処理
      if (dataBodyIconResourceNotNull) {
        // 0 is View.VISIBLE and 8 is View.GONE; a null value removes the view from layout instead
        // of leaving empty space.
        dataBodyIconVISIBLEViewGONE = 0;
      }
      else {
        dataBodyIconVISIBLEViewGONE = 8;
      }

      if (dataPositiveTextNotNull) {
        dataPositiveTextVISIBLEViewGONE = 0;
      }
      else {
        dataPositiveTextVISIBLEViewGONE = 8;
      }
      if (dataIconResourceNotNull) {
        dataIconResourceVISIBLEViewGONE = 0;
      }
      else {
        dataIconResourceVISIBLEViewGONE = 8;
      }

      if (dataIconUrlNotNull) {
        dataIconUrlVISIBLEViewGONE = 0;
      }
      else {
        dataIconUrlVISIBLEViewGONE = 8;
      }
      if (dataNeutralTextNotNull) {
        dataNeutralTextVISIBLEViewGONE = 0;
      }
      else {
        dataNeutralTextVISIBLEViewGONE = 8;
      }

      if (dataTitleNotNull) {
        dataTitleVISIBLEViewGONE = 0;
      }
      else {
        dataTitleVISIBLEViewGONE = 8;
      }
      if (dataMessageNotNull) {
        dataMessageVISIBLEViewGONE = 0;
      }
      else {
        dataMessageVISIBLEViewGONE = 8;
      }
      if (dataNegativeTextNotNull) {
        dataNegativeTextVISIBLEViewGONE = 0;
      }
      else {
        dataNegativeTextVISIBLEViewGONE = 8;
      }
    }

    // Example: a Param with title "A" and every other property null shows titleText with "A"; all
    // other views get null content where it applies and GONE.
    if ((dirtyFlagsCache & 3L) != 0) {
      // A null resource skips setImageResource, so the icon keeps whatever drawable it had but is
      // hidden by the GONE set next.
      if (dataBodyIconResource != null) {
        this.icon.setImageResource(dataBodyIconResource.intValue());
      }
      this.icon.setVisibility(dataBodyIconVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.titleText, dataTitle);
      this.titleText.setVisibility(dataTitleVISIBLEViewGONE);
      // The primary button shows the negative text, the secondary the neutral text and the
      // tertiary the positive text.
      TextViewBindingAdapter.setText(this.primaryButton, dataNegativeText);
      this.primaryButton.setVisibility(dataNegativeTextVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.secondaryButton, dataNeutralText);
      this.secondaryButton.setVisibility(dataNeutralTextVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.tertiaryButton, dataPositiveText);
      this.tertiaryButton.setVisibility(dataPositiveTextVISIBLEViewGONE);
      if (dataIconResource != null) {
        // cornerIcon is driven by iconResource, while icon above is driven by bodyIconResource.
        this.cornerIcon.setImageResource(dataIconResource.intValue());
      }
      this.cornerIcon.setVisibility(dataIconResourceVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.bodyText, dataMessage);
      this.bodyText.setVisibility(dataMessageVISIBLEViewGONE);
      // The URL, possibly null, goes to DraweeViewKt.loadImage; when it is null the view is set to
      // GONE on the next line.
      DraweeViewKt.loadImage(this.image, dataIconUrl);
      this.image.setVisibility(dataIconUrlVISIBLEViewGONE);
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
      // Sets bit 2 so the next executeBindings passes the mask 3 check and rebinds every view,
      // even when data is unchanged.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this always reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 45 is the data variable id; any other id returns false, and a value of the wrong type throws
    // ClassCastException.
    if (45 == variableId) {
      setData((CustomDialogFragment.Param) variable);
    } else {
      return false;
    }
    return true;
  }
}
