/*
 * Draws the parent's image clipped to the shape of a mask drawable. onSizeChanged sizes the layer
 * bounds, onDraw stacks an image layer on a mask layer, and the two loaders swap the mask and
 * redraw.
 */
package jp.co.syvarel.app.gusto.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import jp.co.syvarel.app.gusto.R

/**
 * 角丸画像表示用View
 */

class RoundImageView(context: Context, attrs: AttributeSet? = null) : FillWidthImageView(context, attrs) {

  var mMaskedPaint = Paint()
  var mCopyPaint: Paint
  lateinit var mMaskDrawable: Drawable

  var mBounds: Rect
  var mBoundsF: RectF

  init {
    // SRC_ATOP keeps image pixels only where the mask in the layer below already has alpha.
    mMaskedPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    mCopyPaint = Paint()
    loadAllMask()
    mBounds = Rect()
    mBoundsF = RectF()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    mBounds = Rect(0, 0, w, h)
    mBoundsF = RectF(mBounds)
  }

  override fun onDraw(canvas: Canvas) {
    val saveLayer = canvas.saveLayer(mBoundsF, mCopyPaint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG)

    mMaskDrawable.bounds = mBounds
    mMaskDrawable.draw(canvas)

    // Whatever is drawn into this layer is composited with SRC_ATOP when the layer is restored.
    canvas.saveLayer(mBoundsF, mMaskedPaint, 0)

    super.onDraw(canvas)

    // Restoring to the first count pops both layers: the image merges onto the mask, then the
    // result merges onto the canvas.
    canvas.restoreToCount(saveLayer)
  }

  fun loadTopMask() {
    mMaskDrawable = ContextCompat.getDrawable(context, R.drawable.round_image_mask_top)!!
    invalidate()
  }

  fun loadAllMask() {
    mMaskDrawable = ContextCompat.getDrawable(context, R.drawable.round_image_mask_all)!!
    invalidate()
  }
}
