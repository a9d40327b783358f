/*
 * A horizontally scrolling strip of brand tabs that is kept in step with a ViewPager. addTabs puts
 * a start view at child 0 and then one view per tab, so a tab's child index is always its list
 * index plus one. Tab clicks, selectTab and pager page changes all move the pager or the strip,
 * and tell a TabAnimation which tab background to highlight. Both addTabs and setupWithViewPager
 * must run before any click, selection or page change, because tabAnimation, brandTabs and
 * viewPager are lateinit.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.entity.brand.BrandTab
import jp.co.syvarel.app.gusto.entity.brand.OthersTab
import jp.co.syvarel.app.gusto.entity.brand.SettingTab
import jp.co.syvarel.app.gusto.ui.main.animation.TabAnimation

class BrandTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private lateinit var tabAnimation: TabAnimation
    private lateinit var viewPager: ViewPager
    private lateinit var brandTabs: List<BrandTab>
    /**
     * The container inside the inflated layout that receives the start view and every tab view.
     */
    private val tabsLayout: ViewGroup
    /**
     * Kept in a field so the listener can remove itself during its first callback.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        View.inflate(context, R.layout.layout_brand_tab_layout, this)
        tabsLayout = findViewById(R.id.layoutTabs)
    }

    fun addTabs(brandTabs: List<BrandTab>, tabAnimation: TabAnimation) {
        // Inflated with no parent and then added as child 0; scrollToTab uses its width as the
        // left offset of the first tab.
        val startTab = View.inflate(context, R.layout.layout_brand_start_tab, null)
        this.tabAnimation = tabAnimation
        this.brandTabs = brandTabs
        tabsLayout.addView(startTab)

        // Setting and Others tabs use fixed layouts; every other tab uses the brand layout, with
        // its logo set from iconId.
        brandTabs.forEachIndexed { index, brandTab ->
            val view = when (brandTab) {
                is SettingTab -> {
                    val view = View.inflate(context, R.layout.tab_setting, null)
                    view
                }
                is OthersTab -> {
                    val view = View.inflate(context, R.layout.tab_others, null)
                    view
                }
                else -> {
                    val view = View.inflate(context, R.layout.tab_brand, null)
                    view.findViewById<ImageView>(R.id.logoImage).setImageResource(brandTab.iconId)
                    view
                }
            }

            // Each of the three layouts must contain a BrandTabView with id tabBg, because that
            // view is registered with the animation and handed to the click listener.
            val brandTabView = view.findViewById<BrandTabView>(R.id.tabBg)

            view.setOnClickListener(
                    TabClickListener(index, brandTab, brandTabView, this, tabAnimation)
            )

            tabAnimation.addTabView(brandTabView)

            tabsLayout.addView(view)
        }
    }

    private class TabClickListener(
            private val position: Int,
            private val brandTab: BrandTab,
            private val brandTabView: BrandTabView,
            private val layout: BrandTabLayout,
            private val tabAnimation: TabAnimation
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Passing false jumps to the page without a smooth scroll; if the page changes,
            // onPageSelected then calls scrollToTab.
            layout.viewPager.setCurrentItem(position, false)
            tabAnimation.animateTo(brandTab.brand, brandTabView)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        this.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // NOP
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // NOP
            }

            // Swipes and programmatic page changes both arrive here, which keeps the strip
            // position and the highlight matching the pager.
            override fun onPageSelected(position: Int) {
                scrollToTab(position)
            }
        })
    }

    fun selectTabAfterLayout(position: Int) {
        // Child widths are zero before layout, so selection waits for the next global layout pass.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the selection runs only once instead of on
                // every later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                val tab = tabsLayout.getChildAt(position + 1)
                val bg = tab.findViewById<BrandTabView>(R.id.tabBg)
                tabAnimation.animateTo(brandTabs[position].brand, bg)
                viewPager.setCurrentItem(position, false)
                scrollToTab(position)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Scrolls only as far as needed to show the tab, assuming all tabs share this tab's width. For
     * example, with a padding of 20, a tab width of 100 and a view width of 300 at scrollX 0, the
     * visible range is 20..300. Position 3 starts at 320, which is outside the range, so the strip
     * scrolls by 300. Position 2 spans 220..320; its start is visible but its end is not, so the
     * strip scrolls by 20.
     */
    fun scrollToTab(position: Int) {
        val viewPadding = tabsLayout.getChildAt(0).width
        val bg = tabsLayout.getChildAt(position + 1).findViewById<BrandTabView>(R.id.tabBg)
        val startPosition = (bg.width * position) + viewPadding
        val endPosition = (bg.width * (position + 1)) + viewPadding
        val viewRange = IntRange(scrollX + viewPadding, scrollX + width)
        when {
            !viewRange.contains(startPosition) -> smoothScrollBy(startPosition - viewRange.first, 0)
            !viewRange.contains(endPosition) -> smoothScrollBy(endPosition - viewRange.last, 0)
        }
        // This also moves the highlight, so a page change alone is enough to update the selected
        // tab.
        tabAnimation.animateTo(brandTabs[position].brand, bg)
    }

    /**
     * The index must lie within brandTabs; the tab is highlighted, the pager jumps there without
     * animation, and then the strip scrolls to it.
     */
    fun selectTab(mTabPosition: Int) {
        val tabBg = tabsLayout.getChildAt(mTabPosition + 1).findViewById<BrandTabView>(R.id.tabBg)
        tabAnimation.animateTo(brandTabs[mTabPosition].brand, tabBg)
        viewPager.setCurrentItem(mTabPosition, false)
        scrollToTab(mTabPosition)
    }
}
