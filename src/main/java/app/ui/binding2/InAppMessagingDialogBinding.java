/*
 * Abstract binding for the in-app messaging dialog. It holds the title, the message text, two
 * buttons and a Fresco image view as final fields, plus the InAppMessagingParam the implementation
 * binds from. setData is abstract so a new Param can be flagged dirty and rebound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.core.view.InAppMessagingDialogFragment;

/**
 * アプリ内メッセージダイアログのバインディング基底クラス
 */
public abstract class InAppMessagingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SimpleDraweeView image;

  public InAppMessagingDialogBinding(final Object bindingComponent, final View root,
      final TextView title, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final TextView messageText,
      final SimpleDraweeView image) {
    // The 0 declares no observable local fields.
    super(bindingComponent, root, 0);
    this.title = title;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.image = image;
  }

  /**
   * Implementations store the Param, mark it dirty and request a rebind; null hides the title,
   * message and image.
   */
  public abstract void setData(@Nullable InAppMessagingDialogFragment.InAppMessagingParam data);

  /**
   * Read once at the start of each executeBindings pass.
   */
  public InAppMessagingDialogFragment.InAppMessagingParam data;
}
