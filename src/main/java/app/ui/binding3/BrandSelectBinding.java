/*
 * Abstract data binding for the brand selection screen. It holds the twelve views a subclass
 * passes in, with the included progress bar kept as its own ProgressBarBinding. It also keeps the
 * view model, set through the abstract setViewModel and read back by getViewModel. The 4 given to
 * the base is the number of observable local fields the subclass registers.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.brand.BrandSelectViewModel;

import progress.ProgressBarBinding;

public abstract class BrandSelectBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, so it is null until
   * set.
   */
  public BrandSelectViewModel mViewModel;

  public final MaterialButton cancelButton;

  public final TextView subtitleText;

  public final View divider;

  public final LinearLayout headerLayout;

  public final FloatingActionButton closeFab;

  /**
   * This is a nested binding, not a view; the subclass shows or hides its progressView.
   */
  public final ProgressBarBinding progressBar;

  public final RecyclerView recyclerView;

  public final TextView leadingText;

  public final TextView trailingText;

  public final MaterialButton confirmButton;

  public final TextView titleText;

  public final Toolbar toolbar;

  public BrandSelectBinding(Object _bindingComponent, View _root,
      MaterialButton cancelButton, TextView subtitleText, View divider, LinearLayout headerLayout,
      FloatingActionButton closeFab, ProgressBarBinding progressBar, RecyclerView recyclerView,
      TextView leadingText, TextView trailingText, MaterialButton confirmButton, TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, 4);
    this.cancelButton = cancelButton;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.closeFab = closeFab;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.leadingText = leadingText;
    this.trailingText = trailingText;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BrandSelectViewModel viewModel);

  @Nullable
  public BrandSelectViewModel getViewModel() {
    return mViewModel;
  }
}
