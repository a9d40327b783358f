package co.ralbevio.mobile.push.sdk.apiinternal;

import co.ralbevio.mobile.push.sdk.attributes.AttributesClientImpl;
import co.ralbevio.mobile.push.sdk.attributes.QueuedAttributesClientImpl;
import co.ralbevio.mobile.push.sdk.util.MainThreadExecutor;

import java.util.concurrent.Executor;

/**
 * The internal MCE SDK API.
 */
public final class MceSdkInternal {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u00a9 Copyright Example Corp. 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * One shared instance for the whole process. `getQueuedAttributesClient` returns this same
     * object on every call.
     */
    public static final QueuedAttributesClientInternal QUEUED_ATTRIBUTES_CLIENT = new QueuedAttributesClientImpl();

    /**
     * Get an AttributesClientInternal instance passing a specific executor for running async methods.
     *
     * @param executor The async executor.
     * @return The AttributesClientInternal.
     */
    public static AttributesClientInternal getAttributesClient(Executor executor) {
        // Every call creates a new client that runs its async methods on the given executor.
        return new AttributesClientImpl(executor);
    }

    /**
     * Get a dedicated QueuedAttributesClientInternal instance, e.g.
     * MyQueuedAttributesClient myQueuedAttributesClient = MceSdkInternal.getQueuedAttributesClient();
     *
     * @return The QueuedAttributesClientInternal.
     */
    public static QueuedAttributesClientInternal getQueuedAttributesClient() {
        return QUEUED_ATTRIBUTES_CLIENT;
    }

    /**
     * Get an AttributesClientInternal instance.
     * If preferMainThreadCallbacks is true, then callbacks will run in the main application thread instead of the internal SDK thread.
     * This allows callbacks to update the UI directly without having to synchronize with the main thread in the callback itself.
     *
     * @param preferMainThreadCallbacks - true if all callbacks should run in the main application thread
     * @return The AttributesClientInternal.
     */
    public static AttributesClientInternal getAttributesClient(boolean preferMainThreadCallbacks) {
        // Callbacks are posted to the main thread. The other branch uses the client's default
        // executor, which is a single thread shared by all clients.
        if (preferMainThreadCallbacks) {
            return new AttributesClientImpl(new MainThreadExecutor());
        }
        else {
            return new AttributesClientImpl();
        }
    }

}
