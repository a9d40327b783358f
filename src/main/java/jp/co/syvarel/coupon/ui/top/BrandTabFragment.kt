package jp.co.syvarel.coupon.ui.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.r0_2
import androidx.lifecycle.t0_2
import app.coupon2.CouponViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R

class BrandTabFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: r0_2.b_2

    private val viewModel: CouponViewModel by lazy {
        t0_2.b(requireActivity(), viewModelFactory).a(CouponViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brand_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a KEY_BRAND_ID argument this returns early, so brandId stays unset and no
        // request is sent.
        viewModel.brandId = arguments?.getString("KEY_BRAND_ID") ?: return
        viewModel.request()
    }
}
