// Stand-in for com.google.firebase.inappmessaging.model.ImageOnlyMessage (not served here).
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class ImageOnlyMessage extends InAppMessage {
    @NonNull
    private final ImageData imageData;
    @Nullable
    private final Action action;

    /**
     * This constructor checks nothing, whereas the SDK's builder rejects missing image data.
     */
    public ImageOnlyMessage(@NonNull CampaignMetadata campaignMetadata, @NonNull ImageData imageData,
                            @Nullable Action action, @Nullable Map<String, String> data) {
        super(campaignMetadata, MessageType.IMAGE_ONLY, data);
        this.imageData = imageData;
        this.action = action;
    }

    @NonNull
    public ImageData getImageData() {
        return imageData;
    }

    @Nullable
    public Action getAction() {
        return action;
    }
}
