// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations):
// the real one needs an initialised FirebaseApp and the Firebase backend. This one gives the app
// its installation ID (FID) at once: 22 URL-safe base64 characters, made once per process, as
// the real library formats them.
package com.google.firebase.installations;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private String fid;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /** The installation ID; a new installation (process here) gets a new one. */
    public synchronized Task<String> getId() {
        if (fid == null) {
            UUID uuid = UUID.randomUUID();
            byte[] bytes = ByteBuffer.allocate(17)
                    .putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits())
                    .array();
            // the first 4 bits are the FID header 0b0111, as in the library
            bytes[16] = bytes[0];
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0F));
            fid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                    .substring(0, 22);
        }
        return Tasks.forResult(fid);
    }

    /** Deletes the installation: the next getId() makes a new ID. */
    public synchronized Task<Void> delete() {
        fid = null;
        return Tasks.forResult(null);
    }
}
