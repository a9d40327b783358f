/*
 * Holds the four views of a tabbed screen: a floating action button, a tab layout, a toolbar and a
 * ViewPager2. Subclasses fill them from mapped view slots, and the base observes no data because
 * it passes zero fields up.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedBaseBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public TabbedBaseBinding(Object _bindingComponent, View _root,
      FloatingActionButton fab, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
