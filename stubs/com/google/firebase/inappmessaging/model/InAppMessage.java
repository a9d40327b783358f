// Stand-in for com.google.firebase.inappmessaging.model.InAppMessage (not served here): the base of
// the four message kinds.
package com.google.firebase.inappmessaging.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public abstract class InAppMessage {
    @NonNull
    private final CampaignMetadata campaignMetadata;
    @NonNull
    private final MessageType messageType;
    @Nullable
    private final Map<String, String> data;

    protected InAppMessage(@NonNull CampaignMetadata campaignMetadata, @NonNull MessageType messageType, @Nullable Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    @NonNull
    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    @NonNull
    public MessageType getMessageType() {
        return messageType;
    }

    @Nullable
    public Map<String, String> getData() {
        return data;
    }
}
