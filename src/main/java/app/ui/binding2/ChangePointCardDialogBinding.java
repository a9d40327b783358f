/*
 * Abstract binding for the point card change dialog. It holds the close image, the root layout,
 * the three point buttons and the not-show text view as final fields, plus the Param that drives
 * binding. setData is abstract, so the implementation can mark the data dirty and schedule a
 * rebind whenever a new Param arrives.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.core.view.ChangePointCardDialogFragment;

/**
 * ポイントカード変更ダイアログのバインディング基底クラス
 */
public abstract class ChangePointCardDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView notShowButton;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final MaterialButton dPointButton;

  @NonNull
  public final MaterialButton rPointButton;

  @NonNull
  public final MaterialButton tPointButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ChangePointCardDialogBinding(final Object bindingComponent, final View root,
      final ImageView closeButton,
      final ConstraintLayout rootLayout, final MaterialButton dPointButton,
      final TextView notShowButton, final MaterialButton rPointButton,
      final MaterialButton tPointButton) {
    // The 0 declares no observable local fields for ViewDataBinding to track.
    super(bindingComponent, root, 0);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.dPointButton = dPointButton;
    this.notShowButton = notShowButton;
    this.rPointButton = rPointButton;
    this.tPointButton = tPointButton;
  }

  /**
   * Implementations store the Param in data, flag it dirty and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable ChangePointCardDialogFragment.Param data);

  /**
   * Written by setData and read once per executeBindings pass; null is allowed and yields the
   * not-registered label.
   */
  public ChangePointCardDialogFragment.Param data;
}
