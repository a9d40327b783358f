/*
 * Sends user-level and channel-level attribute updates and deletions. The public update and delete
 * methods do not contact the server themselves: when a callback is given they register it under a
 * fresh random request id in a static map shared by all instances, then hand the request and that
 * id to the queued client. When queued work later reports that id through sendCallback, the
 * callback gets onSuccess and the entry is removed. setAttributesNow and deleteAttributesNow make
 * the immediate request through AttributesManager, but only if the device has both a user id and a
 * channel id. AttributesOperationImpl wraps one such immediate request as a Runnable that reports
 * its result to its own callback.
 */
package co.ralbevio.mobile.push.sdk.attributes;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.OperationCallback;
import co.ralbevio.mobile.push.sdk.api.OperationResult;
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesClient;
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;
import co.ralbevio.mobile.push.sdk.apiinternal.AttributesClientInternal;
import co.ralbevio.mobile.push.sdk.util.AttributesUtil;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class AttributesClientImpl implements AttributesClient, AttributesClientInternal, SdkTags {

    public static final String TAG = "AttributesClient";
    /**
     * Single-thread executor shared by every instance built with the no-argument constructor, so
     * work submitted to it runs one task at a time in submission order.
     */
    public static final Executor ATTRIBUTE_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Maps request id to a pending callback. Entries are added only when a callback is supplied
     * and removed by sendCallback. It is a plain HashMap, so every access synchronizes on the map
     * itself.
     */
    public static final Map<String, AttributesCallbackHolder> REQUEST_ID_TO_CALLBACK = new HashMap<String, AttributesCallbackHolder>();

    public final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u00a9 Copyright Example Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    public Executor executor;

    public AttributesClientImpl() {
        this(ATTRIBUTE_OPERATIONS_EXECUTOR);
    }

    /**
     * MceSdkInternal passes either a caller-chosen executor or a main-thread executor here; the
     * no-argument constructor passes the shared single-thread one.
     */
    public AttributesClientImpl(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void updateChannelAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback) {
        // With a null callback the request id stays null, nothing is registered, and the queued
        // request carries no id, so no success callback can follow.
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                // The holder pairs the callback with an operation object describing this request,
                // so onSuccess later receives an operation whose type and channel flag match what
                // was asked for.
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createUpdateChannelAttributesOperation(this, context, attributes, callback)));
            }
        }
        // The callback is registered before the hand-off, so its id is already in the map by the
        // time any queued work could report it.
        QueuedAttributesClientImpl.setAttributes(context, attributes, true, true, requestId);
    }

    public OperationResult setAttributesNow(Context context, List<Attribute> attributes, boolean channelLevel, boolean bulkUpdate, boolean executeInLocalThread) throws IOException, JSONException {
        Logger.d(TAG, "SDK set attributes now was called with channel = " + channelLevel + " & update = " + bulkUpdate, "Attr");

        // An empty list reports success without a registration lookup or a network call. A null
        // list throws NullPointerException here, which run() turns into onFailure.
        if (attributes.isEmpty()){
            return new OperationResult(true, null, null);
        }

        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // Both ids are required. If either is missing the result is a failure with no error
        // object, and no request is made.
        if (registrationDetails.getUserId() != null && registrationDetails.getChannelId() != null) {
            // The attributes are turned into a single string by AttributesUtil; the channel, bulk
            // and local-thread flags are passed through unchanged.
            return AttributesManager.setAttributes(context, channelLevel, bulkUpdate, AttributesUtil.getAttributesAsString(attributes), executeInLocalThread);
        } else {
            Logger.d(TAG, "User id or channel id are missing. Set attributes was canceled", "Attr");
            return new OperationResult(false, null, null);
        }
    }

    @Override
    public void deleteChannelAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createDeleteChannelAttributesOperation(this, context, attributeKeys, callback)));
            }
        }
        QueuedAttributesClientImpl.deleteAttributes(context, attributeKeys, true, requestId);
    }

    public OperationResult deleteAttributesNow(Context context, List<String> attributeKeys, boolean channelLevel, boolean executeInLocalThread) throws IOException, JSONException {
        Logger.d(TAG, "SDK delete attributes now was called with channel = " + channelLevel, "Attr");

        // Unlike setAttributesNow there is no empty-list shortcut, so an empty key list still goes
        // through the registration check and on to AttributesManager.
        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        if (registrationDetails.getUserId() != null && registrationDetails.getChannelId() != null) {
            return AttributesManager.deleteAttributes(context, channelLevel, AttributesUtil.getAttributeKeysAsString(attributeKeys), executeInLocalThread);
        } else {
            Logger.d(TAG, "User id or channel id are missing. Delete attributes was canceled", "Attr");
            return new OperationResult(false, null, null);
        }
    }

    @Override
    public void setUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback) {
        // Set behaves the same as update: it queues the same request and builds an operation of
        // type updateAttributes.
        updateUserAttributes(context, attributes, callback);
    }

    @Override
    public void updateUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createUpdateUserAttributesOperation(this, context, attributes, callback)));
            }
        }
        // The false argument marks a user-level request, where the channel variant above passes
        // true.
        QueuedAttributesClientImpl.setAttributes(context, attributes, false, true, requestId);
    }

    @Override
    public void deleteUserAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback) {
        String requestId = null;
        if (callback != null) {
            requestId = UUID.randomUUID().toString();
            synchronized (REQUEST_ID_TO_CALLBACK) {
                REQUEST_ID_TO_CALLBACK.put(requestId, new AttributesCallbackHolder(callback,
                        AttributesOperationImpl.createDeleteUserAttributesOperation(this, context, attributeKeys, callback)));
            }
        }
        QueuedAttributesClientImpl.deleteAttributes(context, attributeKeys, false, requestId);
    }

    public static void executeAttributesOperation(AttributesOperationImpl attributesOperation, Executor executor) {
        // The operation runs on the executor the caller supplies. With the shared single-thread
        // executor, operations run one after another.
        executor.execute(attributesOperation);
    }

    /**
     * Calls onSuccess of the callback associated with the request id if exists.
     */
    public static void sendCallback(String requestId) {
        AttributesCallbackHolder attributesCallbackHolder;
        // The lookup, the callback and the removal all happen under the map lock, so each
        // registered callback fires at most once. Unknown or already-used ids are ignored. Other
        // threads that register requests block until the callback returns.
        synchronized (REQUEST_ID_TO_CALLBACK) {
            attributesCallbackHolder = REQUEST_ID_TO_CALLBACK.get(requestId);
            if (attributesCallbackHolder != null) {
                attributesCallbackHolder.sendCallback();
                REQUEST_ID_TO_CALLBACK.remove(requestId);
            }
        }
    }

    public static class AttributesCallbackHolder {
        public AttributesOperation attributesOperation;
        public OperationCallback<AttributesOperation> callback;

        public AttributesCallbackHolder(OperationCallback<AttributesOperation> callback, AttributesOperation attributesOperation) {
            this.attributesOperation = attributesOperation;
            this.callback = callback;
        }

        public void sendCallback() {
            // This always reports success with an empty result, so failures are never delivered
            // through this holder.
            callback.onSuccess(attributesOperation, new OperationResult(true, null, null));
        }
    }

    /**
     * One immediate attribute request as a Runnable. Update operations carry attributes and delete
     * operations carry keys; the factory methods always leave the other list null.
     */
    public static class AttributesOperationImpl implements AttributesOperation, Runnable {
        public List<Attribute> attributes;
        public List<String> attributeKeys;
        public Type type;
        public boolean channel;

        public Context context;
        public OperationCallback<AttributesOperation> callback;
        public AttributesClientImpl client;

        public AttributesOperationImpl(AttributesClientImpl client, Context context, List<Attribute> attributes, List<String> attributeKeys, Type type, OperationCallback<AttributesOperation> callback, boolean channel) {
            this.client = client;
            this.context = context;
            this.attributes = attributes;
            this.attributeKeys = attributeKeys;
            this.type = type;
            this.callback = callback;
            this.channel = channel;
        }

        /**
         * Each factory fixes the type and the channel flag, e.g.
         * createDeleteChannelAttributesOperation gives type deleteAttributes, channel true and
         * null attributes.
         */
        public static AttributesOperationImpl createUpdateUserAttributesOperation(AttributesClientImpl client, Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, attributes, null, Type.updateAttributes, callback, false);
        }

        public static AttributesOperationImpl createUpdateChannelAttributesOperation(AttributesClientImpl client, Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, attributes, null, Type.updateAttributes, callback, true);
        }

        public static AttributesOperationImpl createDeleteUserAttributesOperation(AttributesClientImpl client, Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, null, attributeKeys, Type.deleteAttributes, callback, false);
        }

        public static AttributesOperationImpl createDeleteChannelAttributesOperation(AttributesClientImpl client, Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback) {
            return new AttributesOperationImpl(client, context, null, attributeKeys, Type.deleteAttributes, callback, true);
        }

        @Override
        public List<String> getAttributeKeys() {
            return attributeKeys;
        }

        @Override
        public List<Attribute> getAttributes() {
            return attributes;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public boolean isChannel() {
            return channel;
        }

        @Override
        public void run() {
            try {
                OperationResult result = null;
                // Updates always pass bulkUpdate true and executeInLocalThread false. If type
                // matches neither case, result stays null, isSuccess() throws, and the catch
                // reports a failure.
                switch (type) {
                    case updateAttributes:
                        result = client.setAttributesNow(context, attributes, channel, true, false);
                        break;
                    case deleteAttributes:
                        result = client.deleteAttributesNow(context, attributeKeys, channel, false);
                        break;
                }

                // The callback must be non-null here, because both outcomes call it directly.
                if (result.isSuccess()) {
                    callback.onSuccess(this, result);
                } else {
                    // A false result from the now-methods, such as a missing user or channel id,
                    // arrives as onFailure with no throwable.
                    callback.onFailure(this, result);
                }
            } catch (Throwable t) {
                //Failed to update server
                callback.onFailure(this, new OperationResult(false, null, t));
            }
        }
    }
}
