// Stand-in for com.google.firebase:firebase-dynamic-links (not served here): FirebaseDynamicLinks.
// It reads the deep link carried by a long dynamic link (its "link" query parameter); a link that
// carries none (a short link, which only the Firebase service can expand) gives no link data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static synchronized FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link data of the dynamic link the intent was opened with, or null data when none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /** The link data of this dynamic link, or null data when it carries no deep link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        String link = null;
        if (dynamicLinkUri != null && dynamicLinkUri.isHierarchical()) {
            link = dynamicLinkUri.getQueryParameter("link");
        }
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
