/*
 * Abstract binding for the view_banner layout, holding two CardViews and a DiscreteScrollView with
 * no variables or observed fields. inflate builds it through inflateInternal with the default
 * binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class DiscreteCardBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  public final CardView cardFirst;

  public final DiscreteScrollView scrollView;

  public final CardView cardSecond;

  public DiscreteCardBinding(Object bindingComponent, View root, CardView cardFirst,
      DiscreteScrollView scrollView, CardView cardSecond) {
    super(bindingComponent, root, 0);
    this.cardFirst = cardFirst;
    this.scrollView = scrollView;
    this.cardSecond = cardSecond;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  public static DiscreteCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
