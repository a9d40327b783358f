/*
 * Abstract binding for the image messaging dialog. It holds the close button and the resizable
 * image as final fields, plus the Param that the implementation reads to decide whether the image
 * is shown.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.ImageMessagingDialogFragment;
import jp.co.syvarel.core.view.ResizableImageView;

/**
 * 画像メッセージダイアログのバインディング基底クラス
 */
public abstract class ImageMessagingDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final ResizableImageView image;

  public ImageMessagingDialogBinding(final Object bindingComponent, final View root,
      final ImageView closeButton,
      final ResizableImageView image) {
    // The 0 declares no observable local fields.
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.image = image;
  }

  public abstract void setData(@Nullable ImageMessagingDialogFragment.Param data);

  /**
   * Set through setData and read once per bind pass; null hides the image.
   */
  public ImageMessagingDialogFragment.Param data;
}
