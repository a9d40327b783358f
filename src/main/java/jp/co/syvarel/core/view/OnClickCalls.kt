package jp.co.syvarel.core.view

import android.view.View

// The debounced click listener under the name the online-order EC screen calls it.
fun View.onClick(onClick: (View) -> Unit) = setDebouncedClickListener(onClick)
