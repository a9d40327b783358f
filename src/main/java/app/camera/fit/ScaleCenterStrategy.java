package app.camera.fit;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

/**
 * Strategy where the preview is first fitted to the target area and then centered in that area.
 */
public final class ScaleCenterStrategy extends ScaleStrategy {

    /**
     * Higher scores rank first; a source with a non-positive side scores 0 so it ranks last.
     */
    @Override public float score(Size src, Size want) {
        if (src.width <= 0 || src.height <= 0) return 0f;
        Size scaled = src.scaleFit(want);
        // Ratio of scaled to source width; a value above 1 means the preview would be upscaled.
        float downscalingFactor = scaled.width * 1f / src.width;
        if (downscalingFactor > 1f) {
            // In case of having to upscale the preview, a penalty applies.
            downscalingFactor = (float)Math.pow(1f / downscalingFactor, 1.1);
        }
        // If the scaled size equals want, totalDiff is 2 and the result is 0.25 times the scaling
        // factor.
        float totalDiff = scaled.width * 1f / want.width
                + scaled.height * 1f / want.height;
        float result = 1f / totalDiff / totalDiff * downscalingFactor;
        return result;
    }

    @Override public Rect cropRect(Size preview, Size target) {
        Size scaledPreview = preview.scaleFit(target);
        Log.i("h", "Preview: " + preview + "; Scaled: " + scaledPreview + "; Want: " + target);
        // Half of the difference on each axis centers the preview; when the preview is smaller,
        // the offsets are negative and the rect moves right and down.
        int hCrop = (scaledPreview.width - target.width) / 2;
        int vCrop = (scaledPreview.height - target.height) / 2;
        return new Rect(-hCrop, -vCrop, scaledPreview.width - hCrop, scaledPreview.height - vCrop);
    }

}
