/*
 * Abstract binding for the fragment_home layout. The constructor only stores the views and
 * included bindings it is given, and bind attaches a binding to an existing view through the
 * default binding component. The 11 passed to ViewDataBinding is the number of observed local
 * fields, so subclasses have that many registration slots. setModel, which subclasses implement,
 * sets the variable; the model and viewModel fields each hold a HomeViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding2.ErrorViewBinding;
import app.home.smilepoint.HomeViewModel;
import jp.co.syvarel.coupon.ui.top.CouponTopView;
import jp.co.syvarel.smile.point.ui.barcode.SmilePointBarcodeView;
import progress.ProgressBarBinding;

public abstract class CouponMainBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  public HomeViewModel model;

  /** The view model the home date check reads (coupon.basket.list.DateRefreshRunnable). */
  public HomeViewModel viewModel;

  public final AppBarLayout appBar;

  public final CouponTopView couponTop;

  /**
   * Included layouts such as this one, errorItem, snackBarBinding, progressBinding, errorBinding
   * and itemBinding are held as their own binding objects rather than as views.
   */
  public final DualImageButtonBaseBinding contentBinding;

  public final CoordinatorLayout coordinator;

  public final ErrorViewBinding errorItem;

  public final Group group;

  public final SmilePointBarcodeView barcodeView;

  public final CouponTopView couponTopSecond;

  public final ImageButtonBaseBinding snackBarBinding;

  public final ProgressBarBinding progressBinding;

  public final ImageActionsBaseBinding errorBinding;

  public final TwoImageBinding itemBinding;

  public final TabLayout tabLayout;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final WebView webView;

  public CouponMainBinding(Object bindingComponent, View root, AppBarLayout appBar,
      CouponTopView couponTop, DualImageButtonBaseBinding contentBinding,
      CoordinatorLayout coordinator, ErrorViewBinding errorItem, Group group,
      SmilePointBarcodeView barcodeView, CouponTopView couponTopSecond,
      ImageButtonBaseBinding snackBarBinding, ProgressBarBinding progressBinding,
      ImageActionsBaseBinding errorBinding, TwoImageBinding itemBinding, TabLayout tabLayout,
      ConstraintLayout rootLayout, Toolbar toolbar, WebView webView) {
    super(bindingComponent, root, 11);
    this.appBar = appBar;
    this.couponTop = couponTop;
    this.contentBinding = contentBinding;
    this.coordinator = coordinator;
    this.errorItem = errorItem;
    this.group = group;
    this.barcodeView = barcodeView;
    this.couponTopSecond = couponTopSecond;
    this.snackBarBinding = snackBarBinding;
    this.progressBinding = progressBinding;
    this.errorBinding = errorBinding;
    this.itemBinding = itemBinding;
    this.tabLayout = tabLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setModel(HomeViewModel model);

  public static CouponMainBinding bind(View view) {
    // The view must have been inflated from fragment_home. The cast assumes the binding created
    // for it is a CouponMainBinding.
    return (CouponMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
