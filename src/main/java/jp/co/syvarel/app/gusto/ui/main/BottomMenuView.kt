/*
 * A vertical bottom-menu item that inflates its own child layout and fills its icon and label from
 * styled attributes. Callers can tint the icon and label together with one color, reset both to a
 * stored default color, or show and hide a badge.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.syvarel.app.gusto.R

class BottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups first run after the inflate call in init has added the children, so the
     * views exist by the time they are read.
     */
    private val textView: TextView by lazy { findViewById<TextView>(R.id.menuText) }
    private val imageView: ImageView by lazy { findViewById<ImageView>(R.id.menuImage) }
    private val badgeView: View by lazy { findViewById<View>(R.id.badge) }

    /**
     * The color is resolved once in init, so applyDefaultColors needs no context lookup.
     */
    private val defaultColor: Int

    init {
        defaultColor = ContextCompat.getColor(context, R.color.gray_very_dark)
        View.inflate(context, R.layout.layout_bottom_menu, this)

        orientation = VERTICAL

        // Index 0: menu image, index 1: menu text
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BottomMenuView, defStyleAttr, 0)
        val drawable = ta.getDrawable(0)
        val menuText = ta.getString(1)
        // Recycle only after both values are read, because the typed array can't be used after it
        // is recycled.
        ta.recycle()

        imageView.setImageDrawable(drawable)
        textView.setText(menuText)
    }

    fun applyDefaultColors() {
        // SRC_IN keeps the icon's shape and alpha but replaces its color; this assumes the
        // attributes supplied an image, since the filter is set on imageView.drawable.
        imageView.drawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
        textView.setTextColor(defaultColor)
    }

    fun applyColor(color: Int) {
        imageView.drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        textView.setTextColor(color)
    }

    fun setBadgeVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        badgeView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
