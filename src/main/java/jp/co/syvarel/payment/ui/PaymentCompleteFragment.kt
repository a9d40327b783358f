/*
 * Shows the result of a finished payment by filling a view-bound layout from a PaymentHistory read
 * out of the fragment arguments under the key "result". onCreate registers a back handler.
 * onViewCreated then attaches a toolbar MenuProvider tied to the view lifecycle, builds a
 * timestamp formatter fixed to the Asia/Tokyo zone, binds the view, and writes the shop, payment
 * method, point and amount sections, hiding each area whose data is absent. Back press, the
 * toolbar home item and the bottom button all finish the activity and then ask the Navigator to
 * open home. The binding exists only between onViewCreated and onDestroyView.
 */
package jp.co.syvarel.payment.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.squareup.picasso.Picasso
import dagger.android.support.DaggerFragment
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.brand
import jp.co.syvarel.payment.model.maskedNumber
import jp.co.syvarel.payment.databinding.FragmentPaymentCompleteBinding
import jp.co.syvarel.payment.ui.model.PaymentHistory
import jp.co.syvarel.payment.ui.model.brandLogoResId
import jp.co.syvarel.payment.ui.model.brandIconResource
import jp.co.syvarel.payment.ui.model.nameResId
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import app.navigation.Navigator
import app.analytics.Analytics

class PaymentCompleteFragment : DaggerFragment(R.layout.fragment_payment_complete) {
    @Inject
    lateinit var navigation: Navigator
    /**
     * Resolved on first access, which happens in onViewCreated. A missing "result" argument makes
     * requireNotNull throw IllegalArgumentException, a Parcelable of another type fails the cast
     * with ClassCastException, and requireArguments throws if no arguments bundle was set.
     */
    private val paymentHistory: PaymentHistory by lazy {
        requireNotNull(requireArguments().getParcelable<Parcelable>("result")) as PaymentHistory
    }

    /**
     * Nullable so the binding can be dropped in onDestroyView while the fragment instance outlives
     * its view.
     */
    private var binding: FragmentPaymentCompleteBinding? = null
    /**
     * Throws IllegalStateException when read outside the view's lifetime, that is before bind in
     * onViewCreated or after onDestroyView.
     */
    private val requireBinding: FragmentPaymentCompleteBinding
        get() = checkNotNull(binding)

    /**
     * lateinit because the pattern comes from a string resource, which needs an attached fragment;
     * it is assigned in onViewCreated before its only use there.
     */
    private lateinit var dateTimeFormatter: DateTimeFormatter
    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from construction, and registered with this fragment as owner, so it takes back
        // presses while the fragment is at least started and is removed when the fragment is
        // destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Same finish-then-go-home sequence as the toolbar home item and the bottom
                // button, so all three exits behave alike.
                activity?.finish()
                navigation.navigateToHome(requireContext())
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Cleared before super so the old view tree is not retained; any later requireBinding read
        // throws.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records the screen view again.
        analytics.addConfig(AnalyticsEvent.ScreenView(3, PaymentCompleteFragment::class.java.simpleName))
    }

    // ツールバーのタイトル・背景・閉じるアイコンを設定し、ホーム押下で画面を閉じる
    class ToolbarMenuProvider(
        private val activity: AppCompatActivity,
        private val fragment: PaymentCompleteFragment
    ) : MenuProvider {
        /**
         * Runs each time the menu is created. The toolbar is looked up by R.id.toolbar in the
         * activity's layout, so the host activity must contain that view for setNavigationIcon to
         * succeed.
         */
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.supportActionBar?.title = fragment.getString(R.string.payment_complete_page_title)
            activity.supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.background_tool_bar)
            )
            activity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
        }

        /**
         * Only the home item is consumed; returning false for anything else lets other menu
         * providers or the activity handle it.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                android.R.id.home -> {
                    activity.finish()
                    fragment.navigation.navigateToHome(fragment.requireContext())
                    return true
                }
                else -> return false
            }
        }
    }

    /**
     * Because the provider is bound to viewLifecycleOwner at RESUMED, it is added when the view
     * resumes and removed when it drops below that state, so the toolbar setup above re-runs on
     * each resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).let { activity ->
            activity.addMenuProvider(
                ToolbarMenuProvider(activity, this),
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
        // withZone lets the formatter render temporal values that carry no zone of their own, such
        // as an Instant, in Japan time.
        dateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.payment_detail_format_timestamp))
            .withZone(ZoneId.of("Asia/Tokyo"))

        // Must come before requireBinding below, which throws while binding is still null.
        binding = FragmentPaymentCompleteBinding.bind(view)

        requireBinding.let { binding ->
            binding.orderShop.date.isVisible = true

            // ブランドロゴ
            val brand = paymentHistory.brand
            // With a brand, Picasso loads the small logo asynchronously and shows ic_error_brand
            // if the load fails; without one, the default drawable is set at once.
            if (brand != null) {
                Picasso.get()
                    .load(brand.image.smallLogoUrl)
                    .error(R.drawable.ic_error_brand)
                    .into(binding.orderShop.brandLogo, null)
            } else {
                binding.orderShop.brandLogo.setImageResource(R.drawable.ic_default_brand)
            }
            // ショップ名
            binding.orderShop.shopName.text = paymentHistory.shopName
            // 注文日時
            binding.orderShop.date.text = dateTimeFormatter.format(paymentHistory.paymentAt)

            // 決済ID
            binding.paymentId.paymentId.text = paymentHistory.paymentId

            binding.paymentDetail.apply {
                // A null paymentMethod throws IllegalArgumentException here, so every
                // PaymentHistory shown must carry one.
                val paymentMethod = requireNotNull(paymentHistory.paymentMethod)
                // In the full-discount branch the card fields are never filled; only the label,
                // with text from fullDiscountLabelResId, is visible.
                if (paymentMethod.isFullDiscount) {
                    paymentMethodCreditArea.isGone = true
                    paymentMethodFullPaymentLabel.isVisible = true
                    paymentMethodFullPaymentLabel.setText(paymentHistory.fullDiscountLabelResId())
                } else {
                    val creditCard = paymentMethod.creditCard
                    // ご利用のクレジットカード
                    val creditCardBrand = creditCard.brand
                    // brandIconResource yields UNSET when a brand has no icon, and since 0 is not
                    // a drawable id, the image is cleared rather than set.
                    if (creditCardBrand != null && creditCardBrand.brandIconResource() != UNSET) {
                        creditCardBrandLogo.setImageResource(creditCardBrand.brandIconResource())
                    } else {
                        creditCardBrandLogo.setImageDrawable(null)
                    }
                    // カード番号
                    paymentMethodIdentifier.text = creditCard.maskedNumber
                    // カード名義
                    paymentMethodTransactionId.text = paymentMethod.transactionId
                }
            }

            // These two flags drive both the point card here and the grant rows in the amount
            // section, so the two areas show the same services.
            val pointService = paymentHistory.linkedPointService
            val existPointService = pointService != null
            val existSyvarelPointService = paymentHistory.estimatedGainedSkPoint != null
            // ポイントエリア
            binding.pointDetail.groupExternalPointService.isVisible = existPointService
            // A null gainedPoints is shown as 0 here and again in the grant row below.
            pointService?.let {
                // ポイントのロゴ
                if (it.brandLogoResId() != UNSET) {
                    binding.pointDetail.pointServiceLogo.setImageResource(it.brandLogoResId())
                } else {
                    binding.pointDetail.pointServiceLogo.setImageDrawable(null)
                }
                // ポイントの種類
                if (it.nameResId() != UNSET) {
                    binding.pointDetail.pointServiceName.text = getString(it.nameResId())
                } else {
                    binding.pointDetail.pointServiceName.text =
                        getString(R.string.payment_detail_label_unknown_point_service)
                }
                // 獲得ポイント(外部)
                binding.pointDetail.gainedPoints.text = getString(
                    R.string.payment_detail_format_gained_points,
                    paymentHistory.gainedPoints ?: 0
                )
            }
            // ポイントカード(自社)
            binding.pointDetail.groupSyvarelPointService.isVisible = existSyvarelPointService
            paymentHistory.estimatedGainedSkPoint?.let {
                // 獲得ポイント(自社)
                binding.pointDetail.gainedSyvarelPoints.text = getString(
                    R.string.payment_detail_format_gained_points,
                    it
                )
            }

            // The whole point card is hidden only when neither point source exists; otherwise the
            // group visibilities set above decide what shows.
            if (!existPointService && !existSyvarelPointService) binding.pointDetail.root.isGone =
                true

            binding.amount.apply {
                // Both values are needed for the format; if either is null, the order amount row
                // is hidden.
                if (paymentHistory.amountWithoutTax != null && paymentHistory.amount != null) {
                    // 税抜；
                    orderAmount.text =
                        getString(
                            R.string.payment_detail_format_order_amount,
                            paymentHistory.amountWithoutTax,
                            paymentHistory.amount
                        )
                } else {
                    orderAmountArea.isGone = true
                }
                // Null is treated as 0, so the service fee row shows only for a strictly positive
                // price; for example, 0, null or -100 all hide it.
                if ((paymentHistory.servicePrice ?: 0) > 0) {
                    // サービス料
                    servicePrice.text = getString(
                        R.string.payment_detail_format_service_price,
                        paymentHistory.servicePrice
                    )
                } else {
                    servicePriceArea.isGone = true
                }

                // The coupon row is hidden for null and for 0; any other value, negative included,
                // is printed.
                if (paymentHistory.calculatedCouponDiscountPrice != null) {
                    // 適用クーポン
                    if (paymentHistory.calculatedCouponDiscountPrice != 0)
                        usedCoupon.text = getString(
                            R.string.payment_detail_format_used_coupon,
                            paymentHistory.calculatedCouponDiscountPrice
                        )
                    else
                        usedCouponArea.isGone = true
                } else {
                    usedCouponArea.isGone = true
                }
                // 使用ポイント
                paymentHistory.usePointType?.let { usePointType ->
                    val pointServiceTypeName = when (usePointType) {
                        "SK_POINT" -> R.string.point_service_name_sk_point
                        "D_POINT" -> R.string.point_service_name_d_point
                        "R_POINT" -> R.string.point_service_name_r_point
                        "T_POINT" -> R.string.point_service_name_t_point
                        else -> R.string.payment_detail_label_unknown_point_service
                    }
                    // Unrecognised usePointType strings fall to the unknown-service label; for
                    // example, "R_POINT" picks point_service_name_r_point.
                    usedPointLabel.text = getString(
                        R.string.payment_detail_label_used_point,
                        getString(pointServiceTypeName)
                    )
                    usedPointValue.text = getString(
                        R.string.payment_detail_format_used_point,
                        paymentHistory.redemptionPointQuantity
                    )
                } ?: run {
                    // Reached only when usePointType is null, because the let block returns Unit,
                    // never null.
                    usedPointArea.isGone = true
                }
                // 付与ポイント(外部)
                if (existPointService) {
                    // The !! relies on existPointService being computed from the same local
                    // pointService. An unmapped name uses the bare unknown-service label, without
                    // the grant-point wording.
                    if (pointService!!.nameResId() != UNSET) {
                        grantPointLabel.text = getString(
                            R.string.payment_detail_label_grant_point,
                            getString(pointService.nameResId())
                        )
                    } else {
                        grantPointLabel.text =
                            getString(R.string.payment_detail_label_unknown_point_service)
                    }
                    gainedPoints.text = getString(
                        R.string.payment_detail_format_gained_points,
                        paymentHistory.gainedPoints ?: 0
                    )
                } else {
                    grantPointArea.isGone = true
                }

                // 付与ポイント(自社)
                if (existSyvarelPointService) {
                    // existSyvarelPointService is true only when estimatedGainedSkPoint is
                    // non-null, so this !! does not throw.
                    grantSkPoints.text = getString(
                        R.string.payment_detail_format_gained_points,
                        paymentHistory.estimatedGainedSkPoint!!
                    )
                } else {
                    // Hides the in-house grant row when no estimated points exist, matching the
                    // point card above.
                    grantSkPointArea.isGone = true
                }

                // 合計
                totalAmount.text =
                    getString(
                        R.string.payment_detail_format_total_amount,
                        paymentHistory.totalAmount
                    )
            }

            // Same exit path as the back handler in onCreate.
            binding.goBackToHome.setOnClickListener {
                activity?.finish()
                navigation.navigateToHome(requireContext())
            }
        }
    }

    companion object {
        /**
         * Compared against the resource-id lookups; 0 is never a valid Android resource id, so it
         * marks that no resource exists.
         */
        const val UNSET = 0
    }
}
