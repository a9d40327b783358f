/*
 * Shows one brand's product details as two linked scrollers: a horizontal category strip and a
 * product ViewPager, both fed from a ProductDetailPageController built over the Products passed in
 * the launching Intent. Brand, products and the starting product are read lazily from extras
 * written by start, so the activity must be launched with all three. When the strip comes to rest,
 * the chip under its centre is snapped to the middle and the pager jumps to that category's first
 * product. Selecting a page moves the strip's selection to that page's category, and the arrow
 * buttons step the pager by one.
 */
package jp.co.syvarel.app.gusto.ui.product.detail

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver

import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.instance

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.databinding.ActivityProductDetailBinding
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.product.Product
import jp.co.syvarel.app.gusto.entity.product.ProductCategory
import jp.co.syvarel.app.gusto.entity.product.Products
import jp.co.syvarel.app.gusto.util.ext.ActivityKodeinModule
import jp.co.syvarel.app.gusto.util.ext.DensityUtils
import jp.co.syvarel.app.gusto.util.ext.DrawableCompatUtils
import jp.co.syvarel.app.gusto.util.ExternalLinkHelper

class ProductDetailActivity : AppCompatActivity(), CategorySelectListener, ProductActionListener {

    /**
     * Each cast throws if its extra is absent or of another type; brand is first read by setTheme
     * in onCreate.
     */
    val brand by lazy { intent.getSerializableExtra(brandKey) as Brand }
    val products by lazy { intent.getSerializableExtra(productsKey) as Products }
    val product by lazy { intent.getSerializableExtra(productKey) as Product }

    /**
     * Inflation happens on first access, in onCreate after setTheme, so the layout is built with
     * the brand's style.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityProductDetailBinding>(this, R.layout.activity_product_detail)
    }
    val pageController by lazy {
        ProductDetailPageController(this.products)
    }

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var productAdapter: ProductAdapter

    /**
     * Adds 5.5dp left and right and nothing vertically; getCenteredChild also uses its left and
     * right to widen each chip's hit area.
     */
    private val itemDecoration = SpaceItemDecoration(
            DensityUtils.dpToPx(5.5f).toInt(), 0, DensityUtils.dpToPx(5.5f).toInt(), DensityUtils.dpToPx(0))

    private val injector = KodeinInjector()
    /**
     * Resolved from the injector, so it must not be used before inject runs in onCreate.
     */
    private val analyticsClient: IAnalyticsClient by injector.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the first use of binding, which inflates the content view with whatever
        // theme is set at that moment.
        setTheme(brand.getStyleId())
        injector.inject(ActivityKodeinModule.kodein(this))

        val categories = pageController.categories()

        categoryAdapter = CategoryAdapter(layoutInflater, brand, this, categories)
        analyticsClient.recordScreen(AnalyticsScreenType.MENU_DETAIL, brand)

        val productPosition = pageController.positionOf(product)
        // The strip starts deep into its position range, offset by the product's category index;
        // for example, index 2 gives 2 + 1073741823 = 1073741825.
        val centerPosition = pageController.categoryIndexAt(productPosition) + Int.MAX_VALUE / 2

        with(binding.categoryPager) {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(itemDecoration)
            scrollToPosition(centerPosition)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // At rest, takes the child under the strip's centre; if none spans the
                            // centre, nothing is snapped or selected.
                            val positionAndView = getCenteredChild() ?: return
                            val (position, view) = positionAndView
                            centerOnView(view)
                            categoryAdapter.selectPosition(position)

                            // The pager is moved only when the centred chip's category differs
                            // from the current page's, so resting on the current category keeps
                            // the shown product.
                            val category = pageController.categoryAt(binding.productPager.currentItem) ?: return

                            if (categoryAdapter.getCategory(position).id != category.id) {
                                val pagerPosition = pageController.firstPositionOf(categoryAdapter.getCategory(position))
                                if (pagerPosition != -1) {
                                    // Jumps without animation; -1 means the category has no
                                    // product, and then the pager stays put.
                                    binding.productPager.setCurrentItem(pagerPosition, false)
                                }
                            }
                        }
                    }
                }
            })

            // Child views exist only after layout, so the initial centring waits for it and
            // removes the listener first so it runs once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.categoryPager.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val recyclerView = binding.categoryPager
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    // Child i holds adapter position firstVisibleItemPosition + i, so this finds
                    // the child at centerPosition, if it is on screen.
                    val view = (0 until recyclerView.childCount)
                            .filter { index -> firstVisibleItemPosition + index == centerPosition }
                            .map { matchedIndex -> recyclerView.getChildAt(matchedIndex) }
                            .firstOrNull()
                    if (view != null) {
                        centerOnView(view, smooth = false)
                        categoryAdapter.selectPosition(centerPosition)
                    }
                }
            })
        }

        productAdapter = ProductAdapter(layoutInflater, brand, this, pageController.products())
        with(binding.productPager) {
            adapter = productAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Keeps the strip in step with swipes and arrow presses; nothing changes if the
                // page's category is already selected.
                override fun onPageSelected(position: Int) {
                    val category = pageController.categoryAt(position) ?: return

                    with(binding.categoryPager) {
                        // move category selection
                        if (!categoryAdapter.isSelected(category)) {
                            val (firstVisibleItemPosition, visibleItems) = getVisibleItemRange()

                            val targetCategory = categoryAdapter.indexOf(category)

                            // Searches only the visible chips; if no visible chip has the
                            // category, the method returns and the selection stays unchanged.
                            val view = (0 until visibleItems)
                                    .filter { index ->
                                        categoryAdapter.categoryIndexAt(firstVisibleItemPosition + index) == targetCategory
                                    }
                                    .map { matchedIndex -> getChildAt(matchedIndex) }
                                    .firstOrNull() ?: return

                            categoryAdapter.selectCategory(category)
                            centerOnView(view)
                        }
                    }
                }
            })
            // Set after the listener is added, so that move also updates the strip when
            // productPosition is not page 0.
            setCurrentItem(productPosition)
        }


        binding.btnBack.also {
            // Tints the back icon with a fixed colour, unlike the arrows, which use the brand's
            // colour.
            it.drawable.setColorFilter(
                    ContextCompat.getColor(applicationContext, R.color.ic_back_color),
                    PorterDuff.Mode.SRC_IN
            )
        }.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Only when the product carries image dimensions does the guide view take their ratio.
        if (product.isExistsImageSize) {
            binding.guideView.also { view ->
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                // With height 400 and width 300 this gives "w,400:300"; the "w," prefix tells
                // ConstraintLayout to derive the width from the height.
                params.dimensionRatio = "w,${product.heightValue()}:${product.widthValue()}"
                view.layoutParams = params
            }
        }

        binding.btnPrev.also {
            it.setImageDrawable(backIcon)
        }.setOnClickListener {
            binding.productPager.also {
                // ViewPager clamps the item to its page range, so pressing previous on the first
                // page (or next on the last) keeps the same page.
                it.setCurrentItem(it.currentItem - 1, true)
            }
        }

        binding.btnNext.also {
            it.setImageDrawable(nextIcon)
        }.setOnClickListener {
            binding.productPager.also {
                it.setCurrentItem(it.currentItem + 1, true)
            }
        }
    }

    /**
     * Called when a chip is tapped; the pager jumps without animation to the first product of that
     * category, or stays if there is none (-1).
     */
    override fun onCategorySelected(position: Int, productCategory: ProductCategory) {
        val targetPage = pageController.firstPositionOf(productCategory)
        if (targetPage != -1) {
            binding.productPager.setCurrentItem(targetPage, false)
        }
    }

    override fun onLinkClicked(url: String) {
        ExternalLinkHelper.openUrl(this@ProductDetailActivity, brand, url)
    }

    /**
     * Returns the adapter position of the first visible chip and the number of attached children,
     * which getCenteredChild and onPageSelected use to map child indexes to adapter positions.
     */
    fun getVisibleItemRange(): Pair<Int, Int> {
        val rv = binding.categoryPager
        val targetPos = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val visibleCount = rv.childCount
        return Pair(targetPos, visibleCount)
    }

    /**
     * Pairs each child with its adapter position and returns the first whose bounds, widened by
     * the decoration's side spacing, contain the centre x; null if none do.
     */
    fun getCenteredChild(): Pair<Int, View>? {
        val rv = binding.categoryPager
        val center = (rv.left + rv.right) / 2

        val (firstVisibleItem, _) = getVisibleItemRange()

        return (0 until rv.childCount)
                .map { index ->
                    Pair(firstVisibleItem + index, rv.getChildAt(index))
                }
                .firstOrNull { (_, view) ->
                    view.left - itemDecoration.left <= center && center <= view.right + itemDecoration.right
                }
    }

    /**
     * Scrolls by the gap between the item's centre and the strip's centre; for a centre at 540 and
     * an item spanning 640 to 760, diffX is 160 and the content moves left by 160px.
     */
    fun centerOnView(view: View, smooth: Boolean = true) {
        val recyclerView = binding.categoryPager
        val recyclerViewCenter = (recyclerView.left + recyclerView.right) / 2
        val itemCenter = (view.left + view.right) / 2
        val diffX = itemCenter - recyclerViewCenter
        if (smooth) {
            recyclerView.smoothScrollBy(diffX, 0)
        } else {
            recyclerView.scrollBy(diffX, 0)
        }
    }

    // arrows
    val backIcon by lazy {
        // Throws if the resource cannot be loaded; the icon is built on first use in onCreate and
        // tinted with the brand's arrow colour.
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_back_arrow)!!
        DrawableCompatUtils.mutate(drawable).apply {
            setColorFilter(brand.getProductDetailArrowColor(), PorterDuff.Mode.SRC_IN)
        }
    }

    val nextIcon by lazy {
        // Same as backIcon but with the forward arrow.
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_forward_arrow)!!
        DrawableCompatUtils.mutate(drawable).apply {
            setColorFilter(brand.getProductDetailArrowColor(), PorterDuff.Mode.SRC_IN)
        }
    }

    companion object {
        val productsKey = "extra_products_key"
        val productKey = "extra_product_key"
        val brandKey = "extra_brand_key"

        /**
         * Puts the three objects as Serializable extras under the keys the lazy properties read
         * back.
         */
        fun start(context: Context, brand: Brand, products: Products, product: Product) {
            context.startActivity(
                    Intent(context, ProductDetailActivity::class.java).apply {
                        putExtra(brandKey, brand)
                        putExtra(productsKey, products)
                        putExtra(productKey, product)
                    }
            )
        }
    }
}
