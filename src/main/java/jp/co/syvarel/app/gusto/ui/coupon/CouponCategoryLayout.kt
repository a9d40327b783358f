/*
 * Shows up to ten coupon categories as equal-width tabs in two rows of five and tracks which one
 * is selected. setup must run first to bind both row containers, the inflater and the colors.
 * setupCategories then rebuilds the rows and gives each tab a click handler. A click restyles the
 * old and new tabs, calls back, and then updates selectedCategory.
 */
package jp.co.syvarel.app.gusto.ui.coupon

import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.entity.CouponCategory
import jp.co.syvarel.app.gusto.ui.product.detail.CategoryColors
import jp.co.syvarel.app.gusto.util.extension.getColorFromAttr

class CouponCategoryLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * クーポンカテゴリのカラム数と行数。
   * 5カラム2行で固定にしている。
   */
  companion object {
    private const val COLUMN_COUNT = 5
    private const val MAX_ROWS = 2
  }

  private lateinit var categoriesLayout1: ViewGroup
  private lateinit var categoriesLayout2: ViewGroup
  private lateinit var layoutInflater: LayoutInflater
  private lateinit var categoryColor: CategoryColors

  /**
   * Starts as ALL. It is replaced by the argument to setupCategories and by each tab click.
   */
  var selectedCategory: CouponCategory = CouponCategory.ALL
    private set

  /**
   * This must run before setupCategories and any click, since both use these lateinit fields, and
   * the two row ids must already be children of this view.
   */
  fun setup(layoutInflater: LayoutInflater) {
    this.layoutInflater = layoutInflater
    categoriesLayout1 = findViewById(R.id.categoriesLayout1)
    categoriesLayout2 = findViewById(R.id.categoriesLayout2)
    categoryColor = CategoryColors(
      layoutInflater.getColorFromAttr(R.attr.product_category_default_select),
      layoutInflater.getColorFromAttr(R.attr.product_category_default_select_text),
      layoutInflater.getColorFromAttr(R.attr.product_category_default_unselect),
      layoutInflater.getColorFromAttr(R.attr.product_category_default_unselect_text),
      layoutInflater.getColorFromAttr(R.attr.product_category_fair_select),
      layoutInflater.getColorFromAttr(R.attr.product_category_fair_select_text),
      layoutInflater.getColorFromAttr(R.attr.product_category_fair_unselect),
      layoutInflater.getColorFromAttr(R.attr.product_category_fair_unselect_text)
    )
  }

  fun setupCategories(
    couponCategories: List<CouponCategory>,
    selectCategory: CouponCategory,
    display: Point,
    onClick: (view: View, prev: CouponCategory, selected: CouponCategory) -> Unit
  ): CouponCategory {
    // Each tab gets an equal share of the display width, e.g. 1080 / 5 = 216 px. Integer division
    // drops any remainder.
    val width = display.x / COLUMN_COUNT

    selectedCategory = selectCategory
    categoriesLayout1.removeAllViewsInLayout()
    categoriesLayout2.removeAllViewsInLayout()

    // The second row is hidden for five or fewer categories, e.g. 5 gives one row, while 6 shows a
    // second row with one tab.
    if (couponCategories.size <= COLUMN_COUNT) {
      categoriesLayout2.visibility = View.GONE
    } else {
      categoriesLayout2.visibility = View.VISIBLE
    }

    // Categories past the tenth are dropped. Index i goes to row i / 5, e.g. i = 7 lands in the
    // second row at child position 2.
    couponCategories.take(COLUMN_COUNT * MAX_ROWS)
      .forEachIndexed { i, category ->
        val row = if (i / COLUMN_COUNT == 0) categoriesLayout1 else categoriesLayout2
        val view = layoutInflater.inflate(R.layout.item_coupon_category, null)
        val categoryTextView = view.findViewById<TextView>(R.id.categoryText).apply {
          this.text = category.name
        }
        if (selectedCategory == category) {
          applySelectedStyle(categoryTextView)
        } else {
          applyUnselectedStyle(categoryTextView)
        }

        view.apply {
          setOnClickListener {
            // Clicking the already selected tab changes nothing and fires no callback.
            if (selectedCategory == category) {
              return@setOnClickListener
            }
            // Maps the previous selection's index in the full list to its row and child, e.g.
            // index 6 → second row, child 1.
            val i = couponCategories.indexOf(selectedCategory)
            val layout = if (i / COLUMN_COUNT == 0) categoriesLayout1 else categoriesLayout2
            val prevTextView = layout.getChildAt(i % COLUMN_COUNT).findViewById<TextView>(R.id.categoryText)

            applyUnselectedStyle(prevTextView)
            applySelectedStyle(categoryTextView)

            // The callback receives the previous category before selectedCategory is updated, so
            // prev and selected always differ here.
            onClick(it, selectedCategory, category)
            selectedCategory = category
          }
          row.addView(this)
        }

        // layoutParams is read after addView, which supplies default params for the parentless
        // inflated view. Reassigning the params applies the new width.
        view.layoutParams.apply {
          this.width = width
        }.also {
          view.layoutParams = it
        }
      }

    // Clicks happen only after this returns, so the returned value is always the selectCategory
    // argument.
    return selectedCategory
  }

  private fun applySelectedStyle(textView: TextView?) {
    textView?.let {
      // SRC_IN tints the background drawable with the color while keeping its shape. A null text
      // view is skipped.
      it.background.setColorFilter(categoryColor.selectColor(), PorterDuff.Mode.SRC_IN)
      it.setTextColor(categoryColor.selectTextColor())
    }
  }

  private fun applyUnselectedStyle(textView: TextView?) {
    textView?.let {
      it.background.setColorFilter(categoryColor.unselectColor(), PorterDuff.Mode.SRC_IN)
      it.setTextColor(categoryColor.unselectTextColor())
    }
  }
}
