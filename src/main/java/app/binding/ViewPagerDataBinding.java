/*
 * Holds a tutorial pager screen's fab, divider, tab layout, toolbar and ViewPager2, plus the
 * TutorialViewModel it renders. The super call reserves two observed-field slots, which
 * ViewPagerFabBinding fills with the view model's two LiveData values. Subclasses must implement
 * setViewModel to store the model and trigger a rebind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import tutorial.TutorialViewModel;

public abstract class ViewPagerDataBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final View divider;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;


  public TutorialViewModel mViewModel;

  public ViewPagerDataBinding(Object _bindingComponent, View _root,
      FloatingActionButton fab, View divider, TabLayout tabLayout, Toolbar toolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, 2);
    this.fab = fab;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(TutorialViewModel viewModel);

  public TutorialViewModel getViewModel() {
    return mViewModel;
  }
}
