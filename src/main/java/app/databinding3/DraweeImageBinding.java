package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final SimpleDraweeView image;

  /**
   * Zero observed fields. The image is the only view kept.
   */
  public DraweeImageBinding(Object bindingComponent, View root, SimpleDraweeView image) {
    super(bindingComponent, root, 0);
    this.image = image;
  }
}
