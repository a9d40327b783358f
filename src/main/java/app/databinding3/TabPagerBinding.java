/*
 * Base binding for the view_special_coupon layout holding a TabLayout and a ViewPager2, with no
 * observed fields, as the 0 passed to ViewDataBinding shows. inflate creates the concrete binding
 * through the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerBinding(Object bindingComponent, View root, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(bindingComponent, root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_special_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
