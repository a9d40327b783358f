// Stand-in for com.google.firebase.inappmessaging.model.Text (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text objects are compared by identity here, whereas the SDK's Text compares its text and colour.
 */
public class Text {
    @Nullable
    private final String text;
    @NonNull
    private final String hexColor;

    public Text(@Nullable String text, @NonNull String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public String getHexColor() {
        return hexColor;
    }
}
