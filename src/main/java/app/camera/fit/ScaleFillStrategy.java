package app.camera.fit;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

/**
 * Strategy where the preview is fitted so that it flows to the entire target area.
 */
public final class ScaleFillStrategy extends ScaleStrategy {

    @Override
    public float score(Size src, Size want) {
        // A non-positive side scores 0, which also keeps the divisions below from dividing by
        // zero.
        if (src.width <= 0 || src.height <= 0) {
            return 0f;
        }
        Size scaled = src.scaleCrop(want);
        float downscalingFactor = scaled.width * 1f / src.width;
        if (downscalingFactor > 1f) {
            // In case of having to upscale the preview, a penalty applies.
            downscalingFactor = (float)Math.pow(1f / downscalingFactor, 1.1);
        }
        // Per-axis target-to-scaled ratios are multiplied; e.g. scaled 600x500 for want 500x500
        // gives about 0.83 and a score of about 0.58 times the factor.
        float horizDiff = want.width * 1f / scaled.width;
        float combinedDiff = want.height * 1f / scaled.height * horizDiff;
        float score = combinedDiff * combinedDiff * combinedDiff * downscalingFactor;
        return score;
    }

    @Override
    public Rect cropRect(Size preview, Size target) {
        Size scaledPreview = preview.scaleCrop(target);
        Log.i("j", "Preview: " + preview + "; Scaled: " + scaledPreview + "; Want: " + target);
        // Half of the overflow on each side, so the rect's negative origin cuts the same amount
        // from both edges.
        int hCrop = (scaledPreview.width - target.width) / 2;
        int vCrop = (scaledPreview.height - target.height) / 2;
        return new Rect(-hCrop, -vCrop, scaledPreview.width - hCrop, scaledPreview.height - vCrop);
    }

}
