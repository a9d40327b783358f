// Stand-in for com.google.firebase.inappmessaging.model.Button (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;

/**
 * Button objects are compared by identity here, whereas the SDK's Button compares its text and
 * colour.
 */
public class Button {
    @NonNull
    private final Text text;
    @NonNull
    private final String buttonHexColor;

    public Button(@NonNull Text text, @NonNull String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }

    @NonNull
    public Text getText() {
        return text;
    }

    @NonNull
    public String getButtonHexColor() {
        return buttonHexColor;
    }
}
