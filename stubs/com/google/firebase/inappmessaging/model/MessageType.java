// Stand-in for com.google.firebase.inappmessaging.model.MessageType (not served here).
package com.google.firebase.inappmessaging.model;

public enum MessageType {
    UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD
}
