package app.camera.fit;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * Strategy where the preview is fitted so that its aspect ratio exactly matches
 * the desired aspect ratio.
 */
public final class ScaleStretchStrategy extends ScaleStrategy {

    @Override
    public float score(Size preview, Size target) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0f;
        }

        // Penalize size differences in either direction.
        float horizDiff = preview.width * 1f / target.width;
        // Ratios below 1 are inverted, so a size twice too large costs the same as one twice too
        // small.
        horizDiff = horizDiff < 1f ? 1f / horizDiff : horizDiff;
        float vertDiff = preview.height * 1f / target.height;
        vertDiff = vertDiff < 1f ? 1f / vertDiff : vertDiff;
        float sizingFactor = 1f / horizDiff / vertDiff;

        // Aspect ratio diff
        float arDiff = preview.width * 1f / preview.height / (target.width * 1f / target.height);
        arDiff = arDiff < 1f ? 1f / arDiff : arDiff;
        // Aspect mismatch is cubed, so it weighs more than size; e.g. 4:3 against 16:9 gives about
        // 1.33 and a factor of about 0.42.
        sizingFactor = 1f / arDiff / arDiff / arDiff * sizingFactor;
        return sizingFactor;
    }

    @Override
    public Rect cropRect(Size preview, Size target) {
        // Stretching ignores the preview size; the rect is always the whole target.
        return new Rect(0, 0, target.width, target.height);
    }

}
