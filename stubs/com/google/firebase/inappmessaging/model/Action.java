// Stand-in for com.google.firebase.inappmessaging.model.Action (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.Nullable;

/**
 * Action objects are compared by identity here, whereas the SDK's Action compares its fields.
 */
public class Action {
    @Nullable
    private final String actionUrl;
    @Nullable
    private final Button button;

    public Action(@Nullable String actionUrl, @Nullable Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    @Nullable
    public Button getButton() {
        return button;
    }
}
