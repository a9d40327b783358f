package tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * チュートリアルの1ページ。A page shows either a Lottie animation from the assets
 * (lottieFileName) or a drawable (imageResourceId), above its text.
 */
data class TutorialPage(
    val lottieFileName: String?,
    @DrawableRes val imageResourceId: Int,
    @StringRes val textResourceId: Int,
) {
    /**
     * アニメーションのページ
     */
    constructor(lottieFileName: String, @StringRes textResourceId: Int) :
        this(lottieFileName, 0, textResourceId)

    /**
     * 画像のページ
     */
    constructor(@DrawableRes imageResourceId: Int, @StringRes textResourceId: Int) :
        this(null, imageResourceId, textResourceId)
}
