// Stand-in for com.google.firebase.inappmessaging.model.CardMessage (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class CardMessage extends InAppMessage {
    @NonNull
    private final Text title;
    @Nullable
    private final Text body;
    @Nullable
    private final ImageData portraitImageData;
    @Nullable
    private final ImageData landscapeImageData;
    @NonNull
    private final String backgroundHexColor;
    @NonNull
    private final Action primaryAction;
    @Nullable
    private final Action secondaryAction;

    /**
     * This constructor checks nothing, whereas the SDK's builder requires a title, a background
     * colour, a primary action with a button, and at least one image. Equality here is identity.
     */
    public CardMessage(@NonNull CampaignMetadata campaignMetadata, @NonNull Text title, @Nullable Text body,
                       @Nullable ImageData portraitImageData, @Nullable ImageData landscapeImageData,
                       @NonNull String backgroundHexColor, @NonNull Action primaryAction,
                       @Nullable Action secondaryAction, @Nullable Map<String, String> data) {
        super(campaignMetadata, MessageType.CARD, data);
        this.title = title;
        this.body = body;
        this.portraitImageData = portraitImageData;
        this.landscapeImageData = landscapeImageData;
        this.backgroundHexColor = backgroundHexColor;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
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
    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    @Nullable
    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }

    @NonNull
    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    @NonNull
    public Action getPrimaryAction() {
        return primaryAction;
    }

    @Nullable
    public Action getSecondaryAction() {
        return secondaryAction;
    }
}
