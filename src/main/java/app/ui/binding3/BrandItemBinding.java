/*
 * Abstract data binding for one brand row: it keeps the icon, name and selected-group views plus
 * the current BrandDpo. Passing 0 to the base means no observable local fields are tracked.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import brand.BrandDpo;

public abstract class BrandItemBinding extends ViewDataBinding {
  public final SimpleDraweeView iconView;

  public final TextView nameText;

  public final Group selectedGroup;

  /**
   * Written by the subclass's setItem; getItem returns it as is, so it is null until set.
   */
  public BrandDpo mItem;

  public BrandItemBinding(Object _bindingComponent, View _root,
      SimpleDraweeView iconView, TextView nameText, Group selectedGroup) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.nameText = nameText;
    this.selectedGroup = selectedGroup;
  }

  public abstract void setItem(@Nullable BrandDpo item);

  @Nullable
  public BrandDpo getItem() {
    return mItem;
  }
}
