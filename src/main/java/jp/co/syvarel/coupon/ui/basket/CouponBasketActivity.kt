/*
 * Shows the coupon basket as a ViewPager2 of per-brand pages under a TabLayout whose tabs show
 * brand images. onCreate binds the layout and gives the binding the activity-scoped
 * CouponBasketViewModel, which the brand pages share. It then reports each selected page index to
 * the view model and starts the basket load, showing a connection error dialog when the load
 * reports an error. The first brand list emitted fills the adapter and attaches the tab mediator.
 * The public binding lets the brand pages expand or collapse the app bar.
 */
package jp.co.syvarel.coupon.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import coupon.basket.list.BrandPagerAdapter
import coupon.basket.list.CouponBasketViewModel
import analytics.CouponBasketEvent
import app.analytics.Analytics
import app.navigation.Navigator
import app.databinding3.TabbedToolbarBinding
import app.databinding3.DraweeImageBinding
import app.util2.showConnectionError
import base.BaseActivity
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.core.view.setClickListener
import jp.co.syvarel.model.api.Brand
import javax.inject.Inject

class CouponBasketActivity : BaseActivity(), CustomDialogFragment.Callback {

    companion object {

        /**
         * Tag passed to showConnectionError for the dialog raised by an initial basket load error.
         */
        private const val TAG_INIT_DIALOG = "tag_init_dialog"

        /** The value the click dispatcher reads for this screen's close click. */
        const val DEFAULT_FLAG = 0

    }

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Created on first use in onCreate and scoped to this activity, so the brand fragments, which
     * request the same class with requireActivity(), get this same instance.
     */
    private val viewModel: CouponBasketViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(CouponBasketViewModel::class.java)
    }

    /**
     * Assigned in onCreate; CouponBasketBrandFragment reads appBar through it, so it must not be
     * read before onCreate runs.
     */
    lateinit var binding: TabbedToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<TabbedToolbarBinding>(
                this, R.layout.activity_coupon_basket)
        this.binding = binding

        val brandAdapter = BrandPagerAdapter(this)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // 初回のみタブのタイトルにブランド名がセットされるためこの初期化でpagerにadapterをセット、
        // また一度だけセットしたいブランド名が取得できるタイミングでobserveしてadapterを切り替える
        var firstLoad = true

        binding.pager.adapter = brandAdapter
        // Keeps viewModel.selectedIndex in step with the visible page; swiping to the third brand
        // sets it to 2.
        binding.pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.selectedIndex.value = position
                    }
                })

        binding.toolbar.setNavigationOnClickListener(
                { finish() })

        // initCouponBasket returns an error LiveData; an error whose message is null is ignored,
        // and any other error opens the dialog.
        viewModel.initCouponBasket().let { error ->
            error.observe(this, Observer {
                it.message?.let {
                    this.showConnectionError(TAG_INIT_DIALOG, it)
                }
            })
        }

        // Later emissions pass through without effect because firstLoad is already false, so the
        // adapter and tabs keep the first brand list.
        viewModel.couponBasketResult.observe(this, Observer<List<Brand>> { brandList ->
            if (firstLoad) {
                firstLoad = false
                brandAdapter.brands = brandList
                // BrandTabConfigurator indexes brandList by tab position, so the pager must not
                // report more pages than the list has brands.
                TabLayoutMediator(binding.tabLayout, binding.pager,
                        BrandTabConfigurator(this, binding, brandList)).attach()
                // Makes the pager create pages for the brands just set; the attached mediator also
                // watches the adapter and rebuilds the tabs.
                brandAdapter.notifyDataSetChanged()
            }
        })


        binding.emptyBasketView.searchCouponButton.setClickListener {
            navigation.navigateTo(this, "coupontop")
        }
    }
    /**
     * Dialog results, including those from the connection error dialog, are ignored.
     */
    override fun onDialogResult(requestCode: Int, result: String?) = Unit

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from another screen logs another page view.
        analytics.logPageView(this, CouponBasketEvent.BasketMarker)
    }

    /**
     * Gives each tab a custom view holding only the brand's image, loaded from brand.image.url,
     * with no text title.
     */
    class BrandTabConfigurator(
            private val activity: CouponBasketActivity,
            private val binding: TabbedToolbarBinding,
            private val brands: List<Brand>
    ) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            val brand = brands[position]

            tab.customView = LayoutInflater.from(activity)
                    .inflate(R.layout.view_tab_coupon_basket_brand, binding.tabLayout, false)
                    .let { DraweeImageBinding.bind(it) }
                    .apply {
                        image.setImageURI(brand.image.url)
                    }
                    .root
        }
    }
}
