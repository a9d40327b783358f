/*
 * Inflates the brand tab layout and, once the view exists, gives the activity-scoped
 * CouponViewModel the brand id from the fragment arguments and starts its request.
 */
package jp.co.syvarel.coupon.ui.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.coupon2.CouponViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R

class BrandTabFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the injected factory is read only on first use, after DaggerFragment has injected
     * it; the activity scope shares one instance with the activity's other fragments.
     */
    private val viewModel: CouponViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(CouponViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brand_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a KEY_BRAND_ID argument the method returns here, so no brand id is set and no
        // request is made.
        viewModel.brandId = arguments?.getString("KEY_BRAND_ID") ?: return
        viewModel.request()
    }
}
