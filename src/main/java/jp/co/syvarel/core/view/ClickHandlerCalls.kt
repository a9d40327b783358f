package jp.co.syvarel.core.view

import android.view.View

// The debounced click listener under the name the point-card screen calls it.
fun View.setOnClickHandler(onClick: (View) -> Unit) = setDebouncedClickListener(onClick)
