/*
 * Abstract binding that exposes the arrow list layout's two arrow images and its RecyclerView as
 * final public fields, so callers reach them without view lookups. ArrowListBindingImpl finds
 * these views in the inflated tree and passes them to the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ArrowListBindingImplの基底クラス
 */
public abstract class ArrowListBinding extends ViewDataBinding {
  public final static int DEFAULT_FLAGS = 0;
  @NonNull
  public final android.widget.ImageView endArrow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.ImageView startArrow;

  public ArrowListBinding(final Object bindingComponent,
      final View root,
      final ImageView endArrow,
      final RecyclerView list,
      final ImageView startArrow) {
    // The 0 tells ViewDataBinding there are no observable local fields, so onFieldChange in the
    // subclass has nothing to route.
    super(bindingComponent, root, 0);
    this.endArrow = endArrow;
    this.list = list;
    this.startArrow = startArrow;
  }
}
