/*
 * Shows the one-day coupon result screen. onCreate binds the layout to the view model, asks it to
 * load the coupon, and watches result. Each result emission registers a CouponAnimationListener on
 * lottieView, which later reads binding to animate the screen.
 */
package jp.co.syvarel.coupon.ui.oneday

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.OneDayCouponResultBinding
import jp.co.syvarel.app.gusto.R
import viewmodel.OneDayCouponResultViewModel

/**
 * 1日クーポン結果画面
 */
class OneDayCouponResultActivity : BaseActivity() {

    /**
     * This must be assigned before the viewModel property is first read, which happens in
     * onCreate.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OneDayCouponResultViewModel::class.java)
    }
    /**
     * This is public because CouponAnimationListener reads binding.layout and binding.overlay.
     */
    lateinit var binding: OneDayCouponResultBinding

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<OneDayCouponResultBinding>(this, R.layout.activity_one_day_coupon_result).apply {
            viewModel = this@OneDayCouponResultActivity.viewModel
            lifecycleOwner = this@OneDayCouponResultActivity
        }
        viewModel.loadCoupon()
        // The emitted value is not read, and each emission adds another listener.
        viewModel.result.observe(this, Observer { result ->
            // コンポジションが読み込まれるタイミングに合わせてアニメーションを開始する
            binding.lottieView.run {
                addLottieOnCompositionLoadedListener(CouponAnimationListener(this, this@OneDayCouponResultActivity))
            }
        })
    }
}
