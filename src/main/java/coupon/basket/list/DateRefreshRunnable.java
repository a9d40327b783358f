/*
 * Holds two jobs posted to a view's message queue, chosen by kind. Kind 0 sizes the arrow image in
 * a coupon basket card and caches its width and height on the adapter, so later cards reuse the
 * first measurement. Any other kind runs a date check for the home screen: it compares today's
 * date with the last one seen. When the day has changed, it calls onDateChanged and refreshes the
 * view model for the selected id, then posts the fragment's date check again after 10 seconds.
 */
package coupon.basket.list;

import android.util.Log;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.coupon.ui.home.HomeFragment;

import app.databinding3.CouponMainBinding;
import app.databinding3.CouponContentBinding;

import app.home.smilepoint.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

public final class DateRefreshRunnable implements Runnable {
    /**
     * The receiver and binding types must match the kind. Kind 0 needs a CouponBasketAdapter and a
     * CouponContentBinding; any other kind needs a HomeFragment and a CouponMainBinding. A
     * mismatch throws ClassCastException in run.
     */
    public final int kind;
    public final Object receiver;
    public final ViewDataBinding binding;

    public DateRefreshRunnable(Object receiver, ViewDataBinding viewDataBinding, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.binding = viewDataBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object binding = this.binding;
        Object receiver = this.receiver;
        switch(kind) {
            case 0:
                final CouponBasketAdapter adapter = (CouponBasketAdapter) receiver;
                final CouponContentBinding contentBinding = (CouponContentBinding) binding;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contentBinding, "$this_apply");
                // Measures only while the cached width is not positive. If the image has not been
                // laid out yet, getWidth returns 0 and a later run tries again.
                if (adapter.brandCount <= 0) {
                    adapter.brandCount = contentBinding.arrowImage.getWidth();
                }
                if (adapter.couponCount <= 0 && adapter.brandCount > 0) {
                    // Height is 30 percent of the width, truncated; a width of 205 gives 61. It is
                    // only computed once a positive width exists, so it is never fixed at 0.
                    adapter.couponCount = (int) ((double) adapter.brandCount * 0.3d);
                }
                contentBinding.arrowImage.getLayoutParams().width = adapter.brandCount;
                contentBinding.arrowImage.getLayoutParams().height = adapter.couponCount;
                return;
            default:
                HomeFragment fragment = (HomeFragment) receiver;
                CouponMainBinding mainBinding = (CouponMainBinding) binding;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(mainBinding, "$this_apply");
                // LocalDate.toString gives the ISO yyyy-MM-dd form, so equal strings mean the same
                // calendar day in the device's default zone.
                LocalDate onlyDate = LocalDate.now();
                String currentDate = onlyDate.toString();
                Intrinsics.checkNotNullExpressionValue(currentDate, "onlyDate.toString()");
                String lastDate = fragment.lastDate;
                // The first run only records the date. It neither treats this as a change nor
                // refreshes anything.
                if (lastDate == null) {
                    fragment.lastDate = currentDate;
                } else if (!Intrinsics.areEqual(lastDate, currentDate)) {
                    fragment.lastDate = currentDate;
                    Log.d("Runnable", "日付変わった");
                    fragment.onDateChanged();
                    HomeViewModel viewModel = mainBinding.viewModel;
                    if (viewModel != null) {
                        // The refresh is skipped when there is no view model or no selected id.
                        // onDateChanged has already run by then.
                        String selectedId = viewModel.getSelectedId();
                        if (selectedId != null) {
                            HomeViewModel latestViewModel = mainBinding.viewModel;
                            if (latestViewModel != null) {
                                latestViewModel.refresh(selectedId);
                            }
                        }
                    }
                }
                Log.d("Runnable", "実行した onlyDate=" + onlyDate);
                // Check the date again in 10 seconds
                fragment.handler.postDelayed(fragment.dateCheckRunnable, 10000L);
                return;
        }
    }
}
