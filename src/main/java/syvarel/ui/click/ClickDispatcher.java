/*
 * Routes a view click to one of fifteen handlers chosen by the integer kind fixed at construction.
 * This lets one listener class serve snackbar actions, list rows and buttons across the login,
 * ordering, card, coupon, point and receipt screens. Each handler casts outer and aux to the types
 * its case expects, so the three constructor arguments must be passed as a matching set; a
 * mismatched pair throws ClassCastException at click time, not at construction. Several handlers
 * disable the clicked view before acting and then post a ViewRunnable on it 300 ms later. Any kind
 * outside 0 to 13 falls through to the receipt download handler.
 */
package syvarel.ui.click;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import binding.ButtonBarBinding;

import pointbinding.PaymentProgressBinding;

import coupon.basket.list.CouponBasketAdapter;

import couponlist.Coupon;

import app.analytics.Analytics;

import app.analytics3.AnalyticsEvent;

import cardbinding.CreditCardDialogBinding;
import app.gusto.util.CreditCardFormBinding;
import app.gusto.util.CreditCardItemBinding;

import app.layout.binding.AbstractSimpleWebBinding;

import app.navigation.Navigator;

import viewutil.ViewRunnable;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.login.ui.LoginInputFragment;
import jp.co.syvarel.orderly.ui.OrderlyFragment;
import jp.co.syvarel.payment.model.CouponItemData;
import jp.co.syvarel.payment.model.CreditCard;
import jp.co.syvarel.payment.model.CreditCardId;
import jp.co.syvarel.payment.model.CreditCardKt;
import jp.co.syvarel.payment.model.PaymentStatus;
import jp.co.syvarel.payment.ui.CreditCardEditFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationDialogFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationViewModel;
import jp.co.syvarel.payment.ui.PaymentChangePointDialogFragment;
import jp.co.syvarel.payment.ui.PaymentSelectCouponFragment;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesAdapter;
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesErrorDialogFragment;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptFragment;
import jp.co.syvarel.payment.ui.histories.PaymentReceiptViewModel;
import jp.co.syvarel.payment.ui.model.CreditCardData;
import jp.co.syvarel.payment.ui.model.DateTimeKt;
import jp.co.syvarel.payment.ui.model.ExternalPointProviderState;
import jp.co.syvarel.payment.ui.model.PaymentHistory;
import jp.co.syvarel.payment.ui.model.ReceiptDetail;
import jp.co.syvarel.payment.ui.model.ReceiptHistory;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import payment.listeners.CreditCardAdapter;
import payment.listeners.SelectionTracker;
import payment.listeners.PointServiceAdapter;
import payment.listeners.CouponAdapter;

import x5.a0;
import x5.m_2;

/**
 * Click listener shared by several screens and list items; {@code kind} selects
 * which handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /** Selects which handler runs. */
    public final int kind;

    /** First captured value (screen, adapter or list item). */
    public final Object outer;

    /** Second captured value (binding, adapter or selected item). */
    public final Object aux;

    /**
     * Stores the three values as given with no checks, so nulls and type mismatches only surface
     * when onClick runs the matching case.
     */
    public ClickDispatcher(int kind, Object outer, Object aux) {
        this.kind = kind;
        this.outer = outer;
        this.aux = aux;
    }

    /**
     * Runs on each click; some cases use v to disable it, post delayed work, or find a context or
     * navigation controller, and the rest ignore it.
     */
    @Override
    public void onClick(View v) {
        // Every case ends in return, so no case falls into the next; default covers kind 14 as
        // well as every other value, including negatives.
        switch (kind) {
            // Snackbar action button
            case 0: {
                Snackbar snackbar = (Snackbar) outer;
                View.OnClickListener userListener = (View.OnClickListener) aux;
                // Calling getClass() on a null snackbar throws NullPointerException, so a missing
                // snackbar fails before the caller's listener runs.
                snackbar.getClass();
                // The caller's listener runs before snackbar.b(1); if that listener throws, b(1)
                // is never reached.
                userListener.onClick(v);
                snackbar.b(1);
                return;
            }
            // coupon in the basket list
            case 1: {
                CouponBasketAdapter adapter = (CouponBasketAdapter) outer;
                Coupon dpo = (Coupon) aux;
                // Both captured values are null-checked, and a null throws NullPointerException
                // naming the parameter before the callback runs.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(dpo, "\u0024dpo");
                // Only the coupon's id is passed to the adapter's callback, not the whole Coupon.
                adapter.onCouponClick.invoke(dpo.couponId);
                return;
            }
            // back button on the login screen: go back in the web view if possible
            case 2: {
                LoginInputFragment fragment = (LoginInputFragment) outer;
                AbstractSimpleWebBinding loginWebBinding = (AbstractSimpleWebBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Comparing against Boolean.TRUE makes a null isForceLogout() count as false, so
                // only a forced logout can step back inside the web view.
                if (Intrinsics.areEqual(fragment.isForceLogout(), Boolean.TRUE)) {
                    // With a forced logout but no web history, control falls through to the same
                    // nav controller call the non-forced path uses.
                    if (loginWebBinding.webView.canGoBack()) {
                        loginWebBinding.webView.goBack();
                        return;
                    }
                }
                ((NavController) fragment.navController.getValue()).m();
                return;
            }
            // delivery button
            case 3: {
                OrderlyFragment fragment = (OrderlyFragment) outer;
                ButtonBarBinding binding = (ButtonBarBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "\u0024this_apply");
                Log.d("OrderlyFragment", "buttonDelivery setOnClickListener");
                // A null value from appInstalled.d() counts as not installed, which sends the user
                // to loginUrl.
                boolean isAppInstalled =
                        Intrinsics.areEqual(fragment.getOrderlyViewModel().appInstalled.d(), Boolean.TRUE);
                // Both branches open a URL through moduleNavigation with the root view's context,
                // and differ only in using homeUrl when installed and loginUrl otherwise.
                if (isAppInstalled) {
                    Navigator moduleNavigation = fragment.moduleNavigation;
                    // moduleNavigation is assigned after construction; while it is still null the
                    // Kotlin helper throws UninitializedPropertyAccessException, so the throw null
                    // after it is never reached.
                    if (moduleNavigation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moduleNavigation");
                        throw null;
                    }
                    // The context comes from binding.t, and the following check throws if
                    // getContext returned null.
                    Context context = binding.t.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "root.context");
                    moduleNavigation.openUrl(context, (String) fragment.homeUrl.getValue());
                } else {
                    Navigator moduleNavigation = fragment.moduleNavigation;
                    if (moduleNavigation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moduleNavigation");
                        throw null;
                    }
                    Context context = binding.t.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "root.context");
                    moduleNavigation.openUrl(context, (String) fragment.loginUrl.getValue());
                }
                return;
            }
            // save the edited card; the button is re-enabled after a short delay
            case 4: {
                CreditCardEditFragment fragment = (CreditCardEditFragment) outer;
                CreditCardItemBinding binding = (CreditCardItemBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "\u0024binding");
                // A disabled view receives no further clicks, so a second tap cannot start another
                // update while this one is in progress.
                v.setEnabled(false);
                // String.valueOf turns a null getText() into the text null instead of throwing, so
                // updateCard always receives a non-null string.
                fragment.updateCard(String.valueOf(((TextInputEditText) binding.input).getText()));
                v.postDelayed(new ViewRunnable(v, 2), 300L);
                return;
            }
            // register a card from the dialog
            case 5: {
                CreditCardRegistrationDialogFragment fragment
                        = (CreditCardRegistrationDialogFragment) outer;
                CreditCardDialogBinding binding = (CreditCardDialogBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "\u0024binding");
                v.setEnabled(false);
                // A static helper reads the card fields from the dialog binding, and the result is
                // passed to the view model held by the fragment.
                CreditCardData data
                        = CreditCardRegistrationDialogFragment.toCreditCardData(binding);
                ((CreditCardRegistrationViewModel) fragment.viewModel.getValue())
                        .registerCreditCard(data);
                // Each registration path posts a ViewRunnable with its own code, 3 here and 5 on
                // the form screen, after 300 ms.
                v.postDelayed(new ViewRunnable(v, 3), 300L);
                return;
            }
            // register a card from the form screen
            case 6: {
                CreditCardRegistrationFragment fragment
                        = (CreditCardRegistrationFragment) outer;
                CreditCardFormBinding binding = (CreditCardFormBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "\u0024binding");
                // Follows the same sequence as the dialog case but reads the full-screen form
                // binding through that fragment's own static converter.
                v.setEnabled(false);
                CreditCardData data
                        = CreditCardRegistrationFragment.toCreditCardData(binding);
                ((CreditCardRegistrationViewModel) fragment.viewModel.getValue())
                        .registerCreditCard(data);
                v.postDelayed(new ViewRunnable(v, 5), 300L);
                return;
            }
            // submit the entered points
            case 7: {
                PaymentChangePointDialogFragment fragment
                        = (PaymentChangePointDialogFragment) outer;
                PaymentProgressBinding binding = (PaymentProgressBinding) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "\u0024this_apply");
                // The input is cast to EditText and null-checked before submitPoint; the view is
                // not disabled here, so each tap calls submitPoint again.
                EditText pointInput = (EditText) binding.pointInput;
                Intrinsics.checkNotNullExpressionValue(pointInput, "point");
                fragment.submitPoint(pointInput);
                return;
            }
            // return the selected coupon to the previous screen
            case 8: {
                PaymentSelectCouponFragment fragment = (PaymentSelectCouponFragment) outer;
                CouponItemData selectedCoupon = (CouponItemData) aux;
                // The request key and the bundle key selected_coupon are the two strings the
                // chosen coupon is published under.
                String requestKey = "select_coupon";
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(selectedCoupon, "\u0024selectedCoupon");
                Analytics analytics = fragment.analytics;
                // If analytics is still unset, this throws before the event is logged and before
                // any result is published.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // The analytics event is logged before the result is built, so an exception from
                // addConfig stops both the result and the navigation call.
                analytics.addConfig(new AnalyticsEvent.JustEvent(14));
                String bundleKey = "selected_coupon";
                Object bundleValue = selectedCoupon;
                // bundleOf receives the coupon as a plain Object and stores it according to its
                // runtime type.
                Bundle bundle = BundleKt.bundleOf(new Pair<>(bundleKey, bundleValue));
                // The bundle goes out with the fragment and request key before navController.m()
                // runs on the controller found for the fragment, so the result exists first.
                p7.a_2.g0(bundle, fragment, requestKey);
                NavController navController = x4.f_2.M(fragment);
                navController.m();
                return;
            }
            // point service row
            case 9: {
                // Here outer is the list item and aux the adapter, the reverse of the coupon row
                // case.
                ExternalPointProviderState item = (ExternalPointProviderState) outer;
                PointServiceAdapter adapter = (PointServiceAdapter) aux;
                // Only the adapter is null-checked; a null item matches none of the instanceof
                // tests and takes no action.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The view is disabled for every state, including Loading and a null item, and the
                // delayed ViewRunnable is still posted in each of those cases.
                v.setEnabled(false);
                // Linked selects the service in the tracker from selectedSupplier, Failed reports
                // it through onServiceSelected, and NotLinked goes to onServiceClick.
                if (item instanceof ExternalPointProviderState.Linked) {
                    adapter.selectedSupplier.invoke().select(item.getService());
                } else if (item instanceof ExternalPointProviderState.Failed) {
                    adapter.onServiceSelected.invoke(item.getService());
                } else if (item instanceof ExternalPointProviderState.Loading) {
                    // nothing to do while loading
                } else if (item instanceof ExternalPointProviderState.NotLinked) {
                    adapter.onServiceClick.invoke(item.getService());
                }
                v.postDelayed(new ViewRunnable(v, 20), 300L);
                return;
            }
            // coupon row
            case 10: {
                CouponAdapter adapter = (CouponAdapter) outer;
                CouponItemData item = (CouponItemData) aux;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                v.setEnabled(false);
                // selectedSupplier is invoked on every click, so the tracker is fetched fresh and
                // never cached by this listener.
                SelectionTracker<CouponItemData> tracker = adapter.selectedSupplier.invoke();
                // The item null-check comes after the tracker is fetched but before select, so a
                // null item throws without selecting anything.
                Intrinsics.checkNotNullExpressionValue(item, "item");
                tracker.select(item);
                v.postDelayed(new ViewRunnable(v, 22), 300L);
                return;
            }
            // payment method row
            case 11: {
                // The item comes first and the adapter second, the same order as the point service
                // row.
                CreditCard item = (CreditCard) outer;
                CreditCardAdapter adapter = (CreditCardAdapter) aux;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(item, "item");
                // Only Registered cards react; Inputted, AdHoc, Partial, TypeOnly and any other
                // subtype fall into empty branches, and the view stays enabled.
                if (item instanceof CreditCard.Registered) {
                    // A registered card with a blank holder name goes to onCardSelected with the
                    // view disabled and a ViewRunnable posted; a card with a name is selected in
                    // the tracker and the view is never disabled.
                    if (CreditCardKt.isHolderNameBlank(item)) {
                        v.setEnabled(false);
                        ((Function1) adapter.onCardSelected).invoke(item);
                        v.postDelayed(new ViewRunnable(v, 23), 300L);
                    } else {
                        SelectionTracker<CreditCardId> tracker
                                = adapter.selectionTrackerProvider.invoke();
                        // The tracker is keyed by a CreditCardId wrapped around the registered
                        // card's id, so it holds ids rather than card objects.
                        CreditCardId creditCardId = new CreditCardId(((CreditCard.Registered) item).id);
                        tracker.select(creditCardId);
                    }
                } else {
                    // other card kinds do nothing on click
                    if (item instanceof CreditCard.Inputted) {
                    } else if (item instanceof CreditCard.AdHoc) {
                    } else if (item instanceof CreditCard.Partial) {
                    } else if (item instanceof CreditCard.TypeOnly) {
                    } else {
                    }
                }
                return;
            }
            // receipt history row: open the receipt, or an error dialog when there is none
            case 12: {
                ReceiptHistory item = (ReceiptHistory) outer;
                PaymentHistoriesAdapter adapter = (PaymentHistoriesAdapter) aux;
                Intrinsics.checkNotNullParameter(item, "\u0024item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "v");
                // The controller is found from the clicked view; if its current destination is
                // missing or is not payment_histories, the whole click does nothing, so a tap
                // arriving after leaving that screen is dropped.
                NavController navController = x4.f_2.L(v);
                NavDestination currentDest = navController.f();
                boolean isCurrentDestination = false;
                if (currentDest != null) {
                    isCurrentDestination =
                            (currentDest.k == R.id.payment_histories);
                }
                if (isCurrentDestination) {
                    v.setEnabled(false);
                    // Only PAYMENT_SUCCESS opens a receipt; every other status shows the
                    // no-receipt error dialog.
                    if (item.paymentStatusType == PaymentStatus.PAYMENT_SUCCESS) {
                        adapter.onReceiptClick.invoke(item);
                    } else {
                        // When appPay is null, the dialog still opens, with a null value under
                        // see_detail_history.
                        ReceiptHistory.AppPay appPay = item.appPay;
                        PaymentHistory paymentHistoryOrNull;
                        if (appPay != null) {
                            // The history merges row fields (branch name, status, calculated
                            // amount and the parsed paymentDatetime) with the payment details held
                            // in appPay.
                            paymentHistoryOrNull = new PaymentHistory(
                                    appPay.brand,
                                    appPay.brandType,
                                    item.branchName,
                                    item.paymentStatusType,
                                    item.calculatedAmount,
                                    DateTimeKt.parseDateTime(item.paymentDatetime),
                                    appPay.paymentId,
                                    appPay.paymentMethod,
                                    appPay.pointType,
                                    appPay.grantPointQuantity,
                                    appPay.grantPlanSkPointQuantity,
                                    appPay.amountWithoutTax,
                                    appPay.amount,
                                    appPay.servicePrice,
                                    appPay.calculatedCouponDiscountPrice,
                                    appPay.redemptionPointQuantity,
                                    appPay.usePointType
                            );
                        } else {
                            paymentHistoryOrNull = null;
                        }
                        // The title and message are resolved from the view's context at click
                        // time, so they follow the current locale.
                        Bundle bundle = BundleKt.bundleOf(
                                new Pair<>("title",
                                        v.getContext().getString(
                                                R.string.payment_histories_error_dialog_title_no_receipt)),
                                new Pair<>("message",
                                        v.getContext().getString(
                                                R.string.payment_histories_error_dialog_message_no_receipt)),
                                new Pair<>("see_detail_history", paymentHistoryOrNull)
                        );
                        // The navigation uses the histories-to-error action id and carries the
                        // bundle built above.
                        m_2.L0(
                                navController,
                                R.id.action_payment_histories_to_payment_histories_error,
                                bundle,
                                4
                        );
                    }
                    // The ViewRunnable is posted after both the receipt and the error outcomes,
                    // but only when the destination check passed.
                    v.postDelayed(new ViewRunnable(v, 27), 300L);
                }
                return;
            }
            // open the payment history from the error dialog
            case 13: {
                PaymentHistoriesErrorDialogFragment fragment
                        = (PaymentHistoriesErrorDialogFragment) outer;
                PaymentHistory history = (PaymentHistory) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(history, "\u0024history");
                // The history is passed unchanged under the key history; unlike the receipt row
                // there is no destination check and the view is not disabled.
                NavController navController = x4.f_2.M(fragment);
                Bundle bundle = BundleKt.bundleOf(new Pair<>("history", history));
                m_2.L0(navController,
                        R.id.action_payment_histories_error_to_payment_history,
                        bundle,
                        4);
                return;
            }
            // request the receipt of the shown payment
            default: {
                PaymentReceiptFragment fragment = (PaymentReceiptFragment) outer;
                ReceiptDetail receiptDetail = (ReceiptDetail) aux;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(receiptDetail, "\u0024receiptDetail");
                PaymentReceiptViewModel viewModel
                        = (PaymentReceiptViewModel) fragment.viewModel.getValue();
                // Only receiptType, branchCode, businessDate and paymentDatetime are null-checked;
                // slipNo (carried as registerNo), registerNum and receiptNum may be null and are
                // passed on as given.
                String receiptType = receiptDetail.receiptType;
                String registerNo = receiptDetail.slipNo;
                String branchCode = receiptDetail.branchCode;
                Integer registerNum = receiptDetail.registerNum;
                Integer receiptNum = receiptDetail.receiptNum;
                // getClass() throws if the view model is null, before any state is changed.
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(receiptType, "receiptType");
                Intrinsics.checkNotNullParameter(branchCode, "branchCode");
                String businessDate = receiptDetail.businessDate;
                Intrinsics.checkNotNullParameter(businessDate, "businessDate");
                String paymentDatetime = receiptDetail.paymentDatetime;
                Intrinsics.checkNotNullParameter(paymentDatetime, "paymentDatetime");
                PaymentReceiptViewModel.ReceiptDownloadState.DownloadInProgress downloadInProgress
                        = PaymentReceiptViewModel.ReceiptDownloadState.DownloadInProgress.INSTANCE;
                // The state is set to DownloadInProgress before the coroutine is started, so the
                // in-progress state is already visible when the download begins.
                viewModel.mutableState.setValue(downloadInProgress);
                // The coroutine receives the view model and then receiptType, slipNo, branchCode,
                // registerNum, receiptNum, businessDate and paymentDatetime in that order; the
                // first three are all strings, so swapping any of them would not be caught by the
                // types.
                a0.Y0(
                        p7.a_2.U(viewModel),
                        null,
                        0,
                        new jp.co.syvarel.payment.ui.histories.DownloadReceiptPdfCoroutine(
                                viewModel,
                                receiptType,
                                registerNo,
                                branchCode,
                                registerNum,
                                receiptNum,
                                businessDate,
                                paymentDatetime,
                                null
                        ),
                        3
                );
                return;
            }
        }
    }
}
