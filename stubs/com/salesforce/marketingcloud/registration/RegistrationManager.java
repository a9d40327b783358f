// Stand-in for com.salesforce.marketingcloud.registration.RegistrationManager (Marketing Cloud SDK
// 8.x, not served): an Editor collects the contact key and attributes and commit() stores them.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RegistrationManager {

    private final Map<String, String> attributes = new HashMap<>();
    private String contactKey;

    public Editor edit() {
        return new Editor();
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public String getContactKey() {
        return contactKey;
    }

    public class Editor {
        private final Map<String, String> pending = new HashMap<>();
        private String pendingContactKey;

        public Editor setAttribute(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public Editor setContactKey(String key) {
            pendingContactKey = key;
            return this;
        }

        /**
         * Here commit only merges the edits into memory and always answers true; the SDK's commit
         * also sends the registration to Marketing Cloud.
         */
        public boolean commit() {
            attributes.putAll(pending);
            if (pendingContactKey != null) {
                contactKey = pendingContactKey;
            }
            return true;
        }
    }
}
