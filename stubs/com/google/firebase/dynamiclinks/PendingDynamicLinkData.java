// Stand-in for com.google.firebase:firebase-dynamic-links (not served here): the data of a
// received dynamic link, of which the app reads the deep link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    protected PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }

    public long getClickTimestamp() {
        return 0L;
    }

    public int getMinimumAppVersion() {
        return 0;
    }
}
