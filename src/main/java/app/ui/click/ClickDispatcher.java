/*
 * Handles every click by running one of twenty-nine actions, picked by the integer kind given at
 * construction. Each action casts the stored target to the type it expects. Most actions call
 * finish on an activity, sometimes after logging an analytics event or restoring window brightness
 * first. Others clear or mask a text field, call a stored callback, or move to another navigation
 * destination. Several navigation actions disable the clicked view, which stops Android from
 * delivering further clicks to it, and then post a ViewRunnable with its own code to run 300 ms
 * later.
 */
package app.ui.click;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import app.analytics.Analytics;
import app.cursor.CursorQueries;
import app.drawable.DrawableResolver;
import analytics.HomeEvent;
import analytics.LoginEvent;
import analytics.PointWebEvent;
import analytics.PointWebTapEvent;
import app.navigation.Navigator;
import app.util2.ActivityExtensionsKt;
import app.view.ViewRunnable;

import coupon.basket.list.CouponBasketAdapter;

import g9.e_2;
import g9.k_2;
import g9.t_2;

import jp.co.syvarel.account.ui.AccountFragment;
import jp.co.syvarel.account.ui.AccountUpdateActivity;
import jp.co.syvarel.account.ui.ContactActivity;
import jp.co.syvarel.account.ui.MemberInfoActivity;
import jp.co.syvarel.account.ui.UnsubscribeActivity;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;
import jp.co.syvarel.coupon.ui.basket.CouponBasketActivity;
import jp.co.syvarel.coupon.ui.brand.BrandCouponActivity;
import jp.co.syvarel.coupon.ui.detail.CouponDetailActivity;
import jp.co.syvarel.login.ui.AccountInputFragment;
import jp.co.syvarel.login.ui.TermsActivity;
import jp.co.syvarel.orderly.ui.OrderlyTakeoutFragment;
import jp.co.syvarel.orderly.ui.WebECsiteOrthodoxViewActivity;
import jp.co.syvarel.orderly.ui.WebOrthodoxViewActivity;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;
import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;
import jp.co.syvarel.payment.ui.PaymentCompleteFragment;
import jp.co.syvarel.payment.ui.ScannerFragment;
import jp.co.syvarel.payment.ui.creditcards.CreditCardsFragment;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesErrorDialogFragment;
import jp.co.syvarel.point.card.ui.TPointActivity;
import jp.co.syvarel.point.card.ui.TPointBarcodeActivity;
import jp.co.syvarel.point.card.ui.TPointTermsActivity;
import jp.co.syvarel.tutorial.ui.TutoNewEcActivity;

import o1.i_2;

import yl.g;

/**
 * Kind and target are fixed at construction and public, so one instance always performs the same
 * action on the same object.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 1 to 28 each have their own case, and any other value,
     * including 0 or a negative number, falls to the default branch.
     */
    public final int kind;
    /**
     * The runtime class of this object must match the cast in the branch chosen by kind, or
     * onClick throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * The argument order is target then kind, which is the reverse of the field order.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns after its own steps, so each click runs exactly one action.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Work happens only when the field is present: a null Editable skips the clearing
                // but still reaches q, while a null field skips q as well.
                e_2 controller = (e_2) target;
                final EditText editText = controller.i;
                if (editText != null) {
                    final Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    controller.q();
                }
                return;
            }
            case 2: {
                ((k_2) target).u();
                return;
            }
            case 3: {
                t_2 controller = (t_2) target;
                final TextView textView = controller.f;
                if (textView != null) {
                    // The cursor end is read before the transformation is swapped so it can be put
                    // back afterwards; for example, a cursor at 5 stays at 5 after toggling, while
                    // -1 (no selection) is not restored.
                    final int selection = textView.getSelectionEnd();
                    // Toggles masking: a password transformation is removed so the text shows, and
                    // anything else, including no transformation, is replaced with the shared
                    // password mask.
                    if (controller.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        controller.f.setTransformationMethod(null);
                    } else {
                        controller.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        controller.f.setSelection(selection);
                    }
                    controller.q();
                }
                return;
            }
            case 4: {
                AccountFragment fragment = (AccountFragment) target;
                final int value = AccountFragment.DEFAULT_VALUE;
                g.f(fragment, "this$0");
                // Passes false to i on the view model's visible holder.
                fragment.getViewModel().visible.i(false);
                return;
            }
            case 5: {
                AccountUpdateActivity activity = (AccountUpdateActivity) target;
                final int code = AccountUpdateActivity.initialValue;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 6: {
                ContactActivity activity = (ContactActivity) target;
                final int value = ContactActivity.NONE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 7: {
                MemberInfoActivity activity = (MemberInfoActivity) target;
                final int value = MemberInfoActivity.INITIAL;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 8: {
                UnsubscribeActivity activity = (UnsubscribeActivity) target;
                final int value = UnsubscribeActivity.DEFAULT_CODE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 9: {
                CampaignDetailActivity activity = (CampaignDetailActivity) target;
                final int value = CampaignDetailActivity.DEFAULT_VALUE;
                g.f(activity, "this$0");
                // The close event is logged only when platinum is true; if the tracker is null,
                // throw null raises a NullPointerException before brightness is restored or the
                // activity finishes.
                if (activity.platinum.getValue()) {
                    Analytics analytics = activity.analyticsTracker;
                    if (analytics == null) {
                        g.l("analytics");
                        throw null;
                    }
                    analytics.setConfig(HomeEvent.PpassCloseClick.INSTANCE);
                }
                // Restores the brightness saved in savedBrightness before finishing; when nothing
                // is saved, the window attributes are left as they are.
                final Number savedBrightness = activity.savedBrightness;
                if (savedBrightness != null) {
                    final float brightness = savedBrightness.floatValue();
                    final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.screenBrightness = brightness;
                    activity.getWindow().setAttributes(params);
                }
                activity.finish();
                return;
            }
            case 10: {
                // Passes the click on to a stored callback by calling invoke.
                xl.a_2 retry = (xl.a_2) target;
                g.f(retry, "$retry");
                retry.invoke();
                return;
            }
            case 11: {
                CouponBasketActivity activity = (CouponBasketActivity) target;
                final int flag = CouponBasketActivity.DEFAULT_FLAG;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 12: {
                CouponBasketAdapter adapter = (CouponBasketAdapter) target;
                final int value = CouponBasketAdapter.UseAtCashRegisterViewHolder.viewType;
                g.f(adapter, "this$0");
                // Calls the adapter's onCheckoutClick callback.
                adapter.onCheckoutClick.invoke();
                return;
            }
            case 13: {
                BrandCouponActivity activity = (BrandCouponActivity) target;
                final int value = BrandCouponActivity.DEFAULT_CODE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 14: {
                CouponDetailActivity activity = (CouponDetailActivity) target;
                final int code = CouponDetailActivity.defaultCode;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 15: {
                AccountInputFragment fragment = (AccountInputFragment) target;
                final int value = AccountInputFragment.DEFAULT_CODE;
                g.f(fragment, "this$0");
                // LoginClose is logged before the navigation call; a null tracker ends the click
                // with a NullPointerException, so no navigation happens.
                Analytics analytics2 = fragment.analytics;
                if (analytics2 == null) {
                    g.l("analytics");
                    throw null;
                }
                analytics2.setConfig(LoginEvent.LoginClose.INSTANCE);
                ((i_2) fragment.navController.getValue()).m();
                return;
            }
            case 16: {
                TermsActivity activity = (TermsActivity) target;
                final int value = TermsActivity.DEFAULT_CODE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 17: {
                OrderlyTakeoutFragment fragment = (OrderlyTakeoutFragment) target;
                final int state = OrderlyTakeoutFragment.FLAG_NONE;
                g.f(fragment, "this$0");
                fragment.getNavController().m();
                return;
            }
            case 18: {
                WebECsiteOrthodoxViewActivity activity = (WebECsiteOrthodoxViewActivity) target;
                final int flag = WebECsiteOrthodoxViewActivity.DEFAULT_FLAG;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 19: {
                WebOrthodoxViewActivity activity = (WebOrthodoxViewActivity) target;
                final int value = WebOrthodoxViewActivity.DEFAULT_CODE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 20: {
                CreditCardRegistrationDialogFragment fragment = (CreditCardRegistrationDialogFragment) target;
                final int res = CreditCardRegistrationDialogFragment.NO_ERROR_RES;
                g.f(fragment, "this$0");
                // The view stays disabled until at least the ViewRunnable with code 4, which is
                // posted for 300 ms later, so repeat taps in the meantime are ignored.
                view.setEnabled(false);
                i_2 navController = CursorQueries.findNavController(fragment);
                final o1.t_2 current = navController.f();
                // m is called only when the current destination's k equals
                // credit_card_registration; a null destination or any other id leaves the
                // controller untouched.
                boolean current_ = current != null && (current.k == R.id.credit_card_registration);
                if (current_) {
                    navController.m();
                }
                view.postDelayed(new ViewRunnable(view, 4), 300L);
                return;
            }
            case 21: {
                PaymentChangePointDialogFragment fragment = (PaymentChangePointDialogFragment) target;
                final int code = PaymentChangePointDialogFragment.DEFAULT_CODE;
                g.f(fragment, "this$0");
                CursorQueries.findNavController(fragment).m();
                return;
            }
            case 22: {
                PaymentCompleteFragment fragment = (PaymentCompleteFragment) target;
                final int value = PaymentCompleteFragment.UNSET;
                g.f(fragment, "this$0");
                // Disables the view, finishes the host activity, and then calls
                // Navigator.Companion.open with the context, two nulls and 30; a null navigator
                // throws before open is reached.
                view.setEnabled(false);
                fragment.requireActivity().finish();
                Navigator navigator = fragment.navigator;
                if (navigator == null) {
                    g.l("navigation");
                    throw null;
                }
                final Context ctx = fragment.requireContext();
                g.e(ctx, "requireContext()");
                Navigator.Companion.open(navigator, ctx, null, null, 30);
                // Posts the ViewRunnable with code 8 only after open has returned.
                view.postDelayed(new ViewRunnable(view, 8), 300);
                return;
            }
            case 23: {
                ScannerFragment fragment = (ScannerFragment) target;
                final int state = ScannerFragment.INITIAL_STATE;
                g.f(fragment, "this$0");
                view.setEnabled(false);
                ((CompoundBarcodeView) fragment.getBinding().scannerView).d.c();
                CursorQueries.findNavController(fragment).k(R.id.action_scanner_to_manual_dialog, null, null);
                view.postDelayed(new ViewRunnable(view, 21), 300L);
                return;
            }
            case 24: {
                CreditCardsFragment fragment = (CreditCardsFragment) target;
                final int index = CreditCardsFragment.DEFAULT_INDEX;
                g.f(fragment, "this$0");
                view.setEnabled(false);
                // Moves to the card-registration action with null arguments and options; the view
                // is disabled first and a ViewRunnable with code 26 follows 300 ms later.
                CursorQueries.findNavController(fragment).k(R.id.action_credit_cards_to_credit_card_registration, null, null);
                view.postDelayed(new ViewRunnable(view, 26), 300L);
                return;
            }
            case 25: {
                PaymentHistoriesErrorDialogFragment fragment = (PaymentHistoriesErrorDialogFragment) target;
                final int value = PaymentHistoriesErrorDialogFragment.DEFAULT_CODE;
                g.f(fragment, "this$0");
                // Sends the close_with_screen flag from the dialog's arguments back under the
                // result key payment_histories_error_dialog_fragment before calling m;
                // requireArguments throws if the dialog has no arguments, and a missing flag reads
                // as false.
                final ll.f_2<String, Boolean> pair = new ll.f_2<>("close_with_screen", fragment.requireArguments().getBoolean("close_with_screen"));
                DrawableResolver.setFragmentResult(j0.e_2.a(pair), fragment, "payment_histories_error_dialog_fragment");
                CursorQueries.findNavController(fragment).m();
                return;
            }
            case 26: {
                TPointActivity activity = (TPointActivity) target;
                final int value = TPointActivity.DEFAULT_INDEX;
                g.f(activity, "this$0");
                Analytics analytics2 = activity.analytics;
                if (analytics2 == null) {
                    g.l("analytics");
                    throw null;
                }
                // Logs PointWebTapClose before finishing; a null tracker throws, so the activity
                // stays open.
                analytics2.setConfig(PointWebEvent.PointWebTapClose.INSTANCE);
                activity.finish();
                return;
            }
            case 27: {
                TPointBarcodeActivity activity = (TPointBarcodeActivity) target;
                final int value = TPointBarcodeActivity.DEFAULT_INDEX;
                g.f(activity, "this$0");
                Analytics analytics2 = activity.analytics;
                if (analytics2 == null) {
                    g.l("analytics");
                    throw null;
                }
                analytics2.setConfig(PointWebTapEvent.PointWebTapClose.INSTANCE);
                // Passes -1f, the value WindowManager uses for no brightness override, before
                // logging ends and the activity finishes.
                ActivityExtensionsKt.setScreenBrightness(activity, -1f);
                activity.finish();
                return;
            }
            case 28: {
                TPointTermsActivity activity = (TPointTermsActivity) target;
                final int value = TPointTermsActivity.defaultCode;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                // Catches every kind outside 1 to 28, so the target must be a TutoNewEcActivity or
                // the cast fails.
                TutoNewEcActivity activity = (TutoNewEcActivity) target;
                final int value = TutoNewEcActivity.REQUEST_CODE_NAVIGATE;
                g.f(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
