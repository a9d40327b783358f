/*
 * Declares loading an optional Drawable for a WebECsiteService, and clearing loaded drawables.
 */
package app.icon

import android.graphics.drawable.Drawable

import ecsite.WebECsiteService

interface DrawableLoader {

    /**
     * ドロワブルロード実行
     */
    fun loadDrawable(site: WebECsiteService): Drawable?

    /**
     * ドロワブルクリア
     */
    fun clear()
}
