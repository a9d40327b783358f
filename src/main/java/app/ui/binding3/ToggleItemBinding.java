package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for an item with two texts and a selected state; the state lives in the plain field
 * below.
 */
public abstract class ToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public boolean selected;

  public ToggleItemBinding(Object _bindingComponent, View _root,
      TextView primaryText, TextView secondaryText) {
    // 0 local fields; the selected state is a plain field rather than an observed value.
    super(_bindingComponent, _root, 0);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setSelected(boolean selected);
}
