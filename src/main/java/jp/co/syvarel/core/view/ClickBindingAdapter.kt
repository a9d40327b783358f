package jp.co.syvarel.core.view

import android.view.View

/**
 * The click binding the data-binding classes call: the view's clicks go to the listener through
 * the shared debounce.
 */
object ClickBindingAdapter {
    @JvmStatic
    fun setOnClick(listener: View.OnClickListener?, view: View) {
        if (listener == null) view.setOnClickListener(null) else view.setClickListener(listener)
    }
}
