// Stand-in for com.google.firebase.inappmessaging.model.ImageData (not served here).
package com.google.firebase.inappmessaging.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ImageData objects are compared by identity here, whereas the SDK's ImageData overrides equals.
 */
public class ImageData {
    @NonNull
    private final String imageUrl;
    @Nullable
    private final Bitmap bitmapData;

    public ImageData(@NonNull String imageUrl, @Nullable Bitmap bitmapData) {
        this.imageUrl = imageUrl;
        this.bitmapData = bitmapData;
    }

    @NonNull
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public Bitmap getBitmapData() {
        return bitmapData;
    }
}
