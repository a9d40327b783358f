/*
 * Header bar made of a page title and optional back and close buttons, all reached through one
 * data-binding object that is inflated into this frame the first time it is accessed, which the
 * constructor forces by tinting the icons.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.databinding.LayoutHeaderViewBinding
import jp.co.syvarel.app.gusto.util.extension.tint
import android.widget.FrameLayout

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the header layout becomes this view's child on first
     * access; init reads it at once, so every later use finds it already inflated.
     */
    val binding by lazy {
        DataBindingUtil.inflate<LayoutHeaderViewBinding>(
            LayoutInflater.from(getContext()),
            R.layout.layout_header_view,
            this,
            true
        )
    }

    /**
     * The initial empty string is never pushed to the label, which shows whatever the layout
     * defines until the first assignment.
     */
    var title : String = ""
        set(value) {
            field = value
            binding.pageTitle.text = value
        }

    init {
        tintIcons()
    }

    fun tintIcons() {
        // Back arrow in light blue, close button in the page title's text color.
        binding.btnHeaderBackArrow.getDrawable()
            .tint(ContextCompat.getColor(context, R.color.blue_light))
        // The title color is read once here, so a later change to the title's color leaves the
        // close icon as it was unless tintIcons runs again.
        binding.btnHeaderPageClose.getDrawable()
            .tint(binding.pageTitle.currentTextColor)
    }

    /**
     * Showing and wiring happen together, so callers never make the arrow visible separately; each
     * call replaces the previous listener.
     */
    fun setBackClickListener(onClick : (View) -> Unit) {
        binding.btnHeaderBackArrow.visibility = View.VISIBLE
        binding.btnHeaderBackArrow.setOnClickListener { onClick.invoke(it) }
    }

    fun hideBackArrow() {
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        binding.btnHeaderBackArrow.visibility = View.INVISIBLE
    }

    fun setPageCloseClickListener(onClick : (View) -> Unit) {
        binding.btnHeaderPageClose.visibility = View.VISIBLE
        binding.btnHeaderPageClose.setOnClickListener { onClick.invoke(it) }
    }

    fun hidePageClose() {
        binding.btnHeaderPageClose.visibility = View.INVISIBLE
    }
}
