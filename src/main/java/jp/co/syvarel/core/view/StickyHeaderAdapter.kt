package jp.co.syvarel.core.view

import android.view.View

/**
 * What [StickyHeaderDecoration] asks of the list's adapter: where the header of an item's group
 * is, whether a position is a header, and binding a header view for the pinned overlay.
 */
interface StickyHeaderAdapter {
    fun getHeaderPosition(itemPosition: Int): Int
    fun resetHeaderCache()
    fun bindHeader(header: View, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
}
