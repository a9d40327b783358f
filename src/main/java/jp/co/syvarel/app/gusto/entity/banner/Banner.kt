/*
 * Shared behaviour for banners: implementers supply id, image path, size and action, and the
 * default methods wire click handling, aspect ratio and image URL onto views.
 */
package jp.co.syvarel.app.gusto.entity.banner

import android.support.constraint.ConstraintLayout
import android.view.View
import jp.co.syvarel.app.gusto.App
import jp.co.syvarel.app.gusto.entity.action.BannerAction
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.config.ImageBaseConfig
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.view.BannerImageView

interface Banner {

    val id: Int

    val imagePath: String?

    val width: Int

    val height: Int

    val action: BannerAction?

    fun bindAction(brand: Brand, view: View, click: (() -> Unit)? = null) {
        // With no action, the view is disabled and any listener from an earlier bind is cleared.
        if (action == null) {
            view.setOnClickListener(null)
            view.isEnabled = false
            return
        }
        view.isEnabled = true

        // An action whose type equals the lowercased UNKNOWN name shows a notice dialog instead of
        // starting an activity.
        if (action?.type == IntentAction.TYPE.UNKNOWN.name.toLowerCase()) {
            view.setOnClickListener {
                NoticeDialog(view.context).show()
            }
        } else {
            // The intent is built once at bind time, and the optional click callback runs before
            // the activity starts.
            val intent = action?.action(App.current.context(), brand)
            view.setOnClickListener {
                click?.invoke()
                App.current.context().startActivity(intent)
            }
        }
    }

    fun bindView(view: BannerImageView) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "w,${height}:${width}"
        view.layoutParams = params

        view.setImageUrl(imageUrl())
    }

    /**
     * Returns null if either the path or the base URL is null; otherwise the path is appended
     * directly after the base URL.
     */
    fun imageUrl(): String? {
        imagePath?.let {
            ImageBaseConfig.config.baseUrl()?.let {
                return "$it$imagePath"
            }
        }
        return null
    }
}
