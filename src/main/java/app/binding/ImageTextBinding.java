/*
 * Holds an image view and a description text view from an inflated layout; zero observed fields
 * are passed to ViewDataBinding, so no LiveData slots exist here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final ImageView imageView;

  public ImageTextBinding(View _root, ImageView imageView, TextView descriptionText,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.imageView = imageView;
  }
}
