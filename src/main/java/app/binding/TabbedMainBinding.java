/*
 * Holds the floating action button, tab layout, toolbar and ViewPager2 of a tabbed main screen and
 * declares bindLayout for subclasses. The base passes zero observed fields to ViewDataBinding, so
 * subclasses have no LiveData slots to register.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedMainBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public TabbedMainBinding(Object _bindingComponent, View _root,
      FloatingActionButton fab, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void bindLayout();
}
