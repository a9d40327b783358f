// Stand-in for com.google.firebase.inappmessaging.model.ModalMessage (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class ModalMessage extends InAppMessage {
    @NonNull
    private final Text title;
    @Nullable
    private final Text body;
    @Nullable
    private final ImageData imageData;
    @Nullable
    private final Action action;
    @NonNull
    private final String backgroundHexColor;

    /**
     * This constructor checks nothing, whereas the SDK's builder requires a title and a background
     * colour and rejects an action without a button.
     */
    public ModalMessage(@NonNull CampaignMetadata campaignMetadata, @NonNull Text title, @Nullable Text body,
                        @Nullable ImageData imageData, @Nullable Action action, @NonNull String backgroundHexColor,
                        @Nullable Map<String, String> data) {
        super(campaignMetadata, MessageType.MODAL, data);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
        this.backgroundHexColor = backgroundHexColor;
    }

    @NonNull
    public Text getTitle() {
        return title;
    }

    @Nullable
    public Text getBody() {
        return body;
    }

    @Nullable
    public ImageData getImageData() {
        return imageData;
    }

    @Nullable
    public Action getAction() {
        return action;
    }

    @NonNull
    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }
}
