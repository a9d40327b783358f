/*
 * Installs a DebouncedClickListener on a view from either a lambda or a plain OnClickListener; the
 * listener form is wrapped as a lambda and follows the same path.
 */
@file:JvmName("ViewClickExtensionsKt")

package jp.co.syvarel.core.view

import android.view.View

fun View.setClickListener(clickListener: View.OnClickListener) {
    setDebouncedClickListener(OnClickListenerAdapter((clickListener)))
}

fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    setOnClickListener(
        object : DebouncedClickListener {
            override fun onDebouncedClick(view: View) {
                onClick.invoke(view)
            }
        }
    )
}
