// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics). The served 18.4.3
// needs FirebaseApp initialised with options and its registrar found through the merged
// manifest's ComponentDiscoveryService entries, plus firebase-sessions, datastore and the
// data-transport AARs; none of that is set up here. Nothing is sent: the stand-in keeps the user
// id, the collection switch, the log lines and the recorded exceptions it is given.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private String userId = "";
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
