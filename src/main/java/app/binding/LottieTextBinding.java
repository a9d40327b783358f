/*
 * Holds a Lottie animation view and a description text view from an inflated layout; the
 * constructor takes the text view before the animation view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieTextBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final LottieAnimationView lottieView;

  public LottieTextBinding(Object _bindingComponent, View _root,
      TextView descriptionText, LottieAnimationView lottieView) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.lottieView = lottieView;
  }
}
