/*
 * Abstract binding for the custom dialog. It holds the two icon images, the title and body texts,
 * the three buttons and the Fresco image view as final fields, plus the Param used as the single
 * binding variable. setData is abstract; the implementation stores the Param and schedules a
 * rebind, and every visible value is derived from that Param during the bind pass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.core.view.CustomDialogFragment;

/**
 * カスタムダイアログのバインディング基底クラス
 */
public abstract class CustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final SimpleDraweeView image;

  public CustomDialogBinding(final Object bindingComponent, final View root,
      final ImageView icon, final TextView titleText,
      final MaterialButton primaryButton, final MaterialButton secondaryButton,
      final MaterialButton tertiaryButton, final ImageView cornerIcon, final TextView bodyText,
      final SimpleDraweeView image) {
    // The 0 declares no observable local fields, matching the empty onFieldChange in the
    // implementation.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.cornerIcon = cornerIcon;
    this.bodyText = bodyText;
    this.image = image;
  }

  /**
   * Accepts null; with null data the implementation hides every bound view.
   */
  public abstract void setData(@Nullable CustomDialogFragment.Param data);

  /**
   * Read as a single snapshot at the start of each executeBindings pass, so a later change needs
   * setData to be seen.
   */
  public CustomDialogFragment.Param data;
}
