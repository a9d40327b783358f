package jp.co.syvarel.payment.ui

import app.analytics3.AnalyticsEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import app.gusto.util.CheckoutFormBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.ui.model.UseCouponData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class PaymentDetailFragment {
    /**
     * クーポンリストの状態を表示
     */
    internal class CouponStateObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: CheckoutFormBinding
    ) {

        /**
         * Suspends for as long as couponListFlow keeps emitting, so it must run in a coroutine the
         * caller can cancel.
         */
        suspend fun observe() {
            fragment.viewModel.couponListFlow.collect(CouponStateRenderer(binding, fragment))
        }

        private class CouponStateRenderer<T>(
            private val binding: CheckoutFormBinding,
            private val fragment: PaymentDetailFragment
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The unchecked cast throws ClassCastException if couponListFlow emits anything
                // other than a CouponListState. After it, the when below can smart-cast value to
                // each state.
                value as PaymentDetailViewModel.CouponListState
                val itemBinding = binding.coupon
                when (value) {
                    // クーポンリスト未取得時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.EmptyCouponListState -> {
                        itemBinding.apply {
                            loadingView.hide()
                            segmentCouponError.visibility = View.GONE
                            selectedCoupon.visibility = View.GONE
                            unusedCoupon.visibility = View.GONE
                        }
                    }
                    // クーポン取得失敗時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.CouponListFailedState -> {
                        itemBinding.apply {
                            loadingView.show()
                            segmentCouponError.visibility = View.VISIBLE
                            selectedCoupon.visibility = View.GONE
                            unusedCoupon.visibility = View.GONE
                        }
                    }
                    // クーポンの所持数が0の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.NoCouponListState -> {
                        // クーポンエリアを非表示に設定
                        itemBinding.couponArea.visibility = View.GONE
                    }
                    // クーポンの所持数が1枚の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                        itemBinding.apply {
                            loadingView.show()
                            selectedCoupon.visibility = View.VISIBLE
                            unusedCoupon.visibility = View.VISIBLE
                            segmentCouponError.visibility = View.GONE
                        }
                    }
                    // クーポンの所持数が2枚以上の時の表示を更新します。
                    is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                        itemBinding.apply {
                            loadingView.show()
                            selectedCoupon.visibility = View.VISIBLE
                            unusedCoupon.visibility = View.VISIBLE
                            segmentCouponError.visibility = View.GONE

                            // 選択中クーポンの表示
                            fragment.viewModel.selectedCouponFlow.collect(
                                MultipleCouponSelectionRenderer(binding, fragment, value)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 決済画面のクーポン選択状態を表示
     */
    internal class CouponSelectionObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: CheckoutFormBinding
    ) {

        /**
         * Suspends for as long as useCouponFlow keeps emitting.
         */
        suspend fun observe() {
            fragment.viewModel.useCouponFlow.collect(CouponSelectionUpdater(binding))
        }

        private class CouponSelectionUpdater<T>(
            private val binding: CheckoutFormBinding
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A null value unchecks both radio buttons.
                val useCouponData = value as UseCouponData?
                binding.coupon.apply {
                    // Both flags come from the same useSelectedId, so at most one button is
                    // checked. An id matching neither radio leaves both unchecked.
                    selectedRadioButton.isChecked =
                        useCouponData != null && useCouponData.useSelectedId == R.id.selected_radio
                    unusedRadioButton.isChecked =
                        useCouponData != null && useCouponData.useSelectedId == R.id.unused_radio
                }
            }
        }
    }

    /**
     * クーポン選択時の詳細情報表示
     */
    internal class CouponDetailObserver(
        private val fragment: PaymentDetailFragment,
        private val binding: CheckoutFormBinding
    ) {
        /**
         * Suspends for as long as selectedCouponFlow keeps emitting.
         */
        suspend fun observe() {
            fragment.viewModel.selectedCouponFlow.collect(CouponDetailRenderer(binding, fragment))
        }

        private class CouponDetailRenderer<T>(
            private val binding: CheckoutFormBinding,
            private val fragment: PaymentDetailFragment
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // A null selection leaves the coupon detail views as they were.
                value as CouponItemData?
                value?.apply {
                    binding.coupon.apply {
                        if (isPlatinum) {
                            // A platinum coupon without a name shows the formatted fallback text.
                            // A null discountRate is formatted as 5.
                            couponName.text = name ?: fragment.getString(
                                R.string.payment_detail_platinum_passport_coupon_text,
                                discountRate ?: 5
                            )
                            couponLimit.visibility = View.GONE
                            couponExpireDate.visibility = View.GONE
                        } else {
                            couponName.text = this@apply.name
                            couponExpireDate.text = fragment.getString(
                                R.string.payment_detail_label_coupon_type_expire,
                                this@apply.releaseDate?.I(
                                    zp.b_2.b("yyyy年MM月dd日")
                                )
                            )
                            val useLimit = this@apply.useLimit
                            // A null or empty useLimit hides the limit row instead of showing
                            // blank text.
                            if (useLimit.isNullOrEmpty()) {
                                couponLimit.visibility = View.GONE
                            } else {
                                couponLimit.text = useLimit
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 決済方法の表示。
     * クレジットカードの一覧を表示します。
     */
    internal class PaymentMethodRenderer<T>(
        private val binding: CheckoutFormBinding,
        private val fragment: PaymentDetailFragment
    ) : FlowCollector<T> {
        /**
         * Same unchecked cast pattern as the coupon renderers: any value that is not a
         * CreditCardListState throws ClassCastException.
         */
        override suspend fun emit(value: T) {
            value as PaymentDetailViewModel.CreditCardListState
            val segmentCreditCardBinding = binding.paymentMethod
            when (value) {
                is PaymentDetailViewModel.CreditCardListState.CreditCardListIdleState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.hide()
                        segmentCreditCardAdd.visibility = View.GONE
                        segmentCreditCardError.visibility = View.GONE
                    }
                }
                is PaymentDetailViewModel.CreditCardListState.CreditCardListLoadedState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.show()
                        segmentCreditCardAdd.visibility = View.VISIBLE
                        segmentCreditCardError.visibility = View.GONE
                        // Only the loaded state refreshes the adapter. The other states keep
                        // whatever list was last submitted.
                        fragment.creditCardsAdapter.submitList(value.creditCards)
                    }
                }
                is PaymentDetailViewModel.CreditCardListState.CreditCardListFailedState -> {
                    segmentCreditCardBinding.apply {
                        loadingView.show()
                        segmentCreditCardAdd.visibility = View.GONE
                        segmentCreditCardError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Toolbarの表示更新。
     */
    internal class ToolbarMenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: PaymentDetailFragment
    ) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.supportActionBar?.apply {
                setTitle(fragment.getString(R.string.payment_detail_label_detail))
            }
            activity.supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.background_tool_bar
                )
            )
            // This assumes the activity layout contains R.id.toolbar. If it does not,
            // setNavigationIcon is called on null and throws.
            activity.findViewById<Toolbar>(R.id.toolbar)
                .setNavigationIcon(R.drawable.ic_close)
        }

        /**
         * Returning false for other items lets other menu providers or the activity handle them.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                // toolbarの「×」ボタン
                android.R.id.home -> {
                    // Main.immediate runs the block at once when already on the main thread. It
                    // uses the activity's lifecycleScope, so it is cancelled if the activity is
                    // destroyed before first() returns.
                    activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // first() reads only the current view state and then stops collecting.
                        val viewState = fragment.viewModel.viewState.first()
                        // creditCards stays null unless the card list has loaded, and the
                        // analytics event then reports -1 instead of a count.
                        val creditCards = viewState?.creditCardListState?.let {
                            if (it is PaymentDetailViewModel.CreditCardListState.CreditCardListLoadedState) {
                                it.creditCards
                            } else null
                        }
                        // Only the first provider entry for each service is used. A service with
                        // no entry gives null to getPointProviderStatusCode.
                        val tPointStatus =
                            viewState?.externalPointProviderState?.providerStates?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.T_POINT
                            }
                        val rPointStatus =
                            viewState?.externalPointProviderState?.providerStates?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.R_POINT
                            }
                        val dPointStatus =
                            viewState?.externalPointProviderState?.providerStates?.firstOrNull { providerStateItem ->
                                providerStateItem.service == ExternalPointService.D_POINT
                            }
                        val couponState = viewState?.couponListState
                        // Codes sent to analytics: 1 when a platinum coupon is held, 2 when
                        // coupons exist but none is platinum, 3 for every other state, including
                        // NoCouponListState.
                        val usePlatinumPassportCoupon = when (couponState) {
                            // クーポンを1枚所持している場合
                            is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                                // クーポンがプラチナパスポートの場合、使う1 = any, 使わない2 = none
                                if (couponState.coupon.isPlatinum) 1 else 2
                            }
                            // クーポンを2枚以上所持している場合
                            is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                                // クーポン一覧の中にプラチナパスポートがあるかどうかで分岐する
                                // 存在する場合、使う1 = any, 存在しない場合、使わない2 = none
                                if (couponState.couponList.firstOrNull { it.isPlatinum } != null) 1 else 2
                            }
                            // クーポンを1枚も所持していない、もしくはクーポン取得失敗した場合、その他3 = other
                            else -> 3
                        }
                        // This count leaves out platinum coupons, for example three coupons with
                        // one platinum give 2. EmptyCouponListState and CouponListFailedState fall
                        // to -1, while the code above maps them to 3.
                        val couponList = when (couponState) {
                            // クーポンを1枚所持している場合
                            is PaymentDetailViewModel.CouponListState.SingleCouponListState -> {
                                // クーポンがプラチナパスポートの場合、0枚を返す
                                if (couponState.coupon.isPlatinum) 0 else 1
                            }
                            // クーポンを1枚も所持していない。
                            is PaymentDetailViewModel.CouponListState.NoCouponListState -> 0
                            // クーポンを2枚以上所持している場合
                            is PaymentDetailViewModel.CouponListState.MultipleCouponListState -> {
                                // クーポン一覧の中にプラチナパスポートが存在する場合、パスポートのクーポン数を除外する
                                couponState.couponList.filter { !it.isPlatinum }.size
                            }
                            else -> -1
                        }
                        // The event is recorded before finish(), so the close is logged from the
                        // same view state snapshot.
                        fragment.analytics.addConfig(
                            AnalyticsEvent.PaymentTapPaymentDetailClose(
                                creditCards?.size ?: -1,
                                fragment.getPointProviderStatusCode(tPointStatus),
                                fragment.getPointProviderStatusCode(rPointStatus),
                                fragment.getPointProviderStatusCode(dPointStatus),
                                usePlatinumPassportCoupon,
                                couponList
                            )
                        )
                        activity.finish()
                    }
                    // The item is reported as handled right away, before the launched coroutine
                    // has read the state or finished the activity.
                    true
                }
                else -> false
            }
        }
    }
}
