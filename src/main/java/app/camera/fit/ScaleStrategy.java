package app.camera.fit;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * A scaling strategy for a camera preview: scores candidate sizes against a
 * wanted size and computes the rect to show the preview in.
 */
public abstract class ScaleStrategy {

    /**
     * Higher values mean a better match for want; the comparator sorts by this.
     */
    public abstract float score(Size src, Size want);

    public abstract Rect cropRect(Size src, Size want);

}
