/*
 * Queued job that carries attribute set and delete requests: the static create methods pack a
 * request into a string map, and onQueueTrigger later reads that map back and sends it through
 * AttributesClientImpl. The queue manager, consumer and back-off returned here are new objects on
 * each call. onQueueTrigger does nothing unless the SDK state is REGISTERED, picks the set or
 * delete path from the action type string, and turns the OperationResult into a
 * QueuedOperationResult, firing the request callback only on success. Flags in the map are read by
 * key presence alone.
 */
package co.ralbevio.mobile.push.sdk.attributes;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.alarm.BackOff;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.OperationResult;
import co.ralbevio.mobile.push.sdk.api.SdkState;
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.messaging.MessagingManager;
import co.ralbevio.mobile.push.sdk.queue.QueueManger;
import co.ralbevio.mobile.push.sdk.util.Logger;
import co.ralbevio.mobile.push.sdk.wi.QueueAlarmListener;
import co.ralbevio.mobile.push.sdk.wi.QueueJob;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AttributesJob extends QueueJob implements SdkTags
{
    public static final String ATTRIBUTES_REQUEST_ID_KEY = "ATTRIBUTES_REQUEST_ID";

    public static final String TAG = "AttributesJob";

    public static final String ATTRIBUTES_ACTION_TYPE = "ATTRIBUTES_ACTION_TYPE";

    public static final String ATTRIBUTES_EXTRAS_KEY = "attributes";

    public static final String ATTRIBUTE_KEYS_EXTRAS_KEY = "keys";

    public static final String CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY = "channels";

    public static final String UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY = "update";

    /**
     * Builds the extra map for a delete: the key names become a JSON array string under "keys",
     * and "channels" is added only when isChannelAttributes is true. The readers test that flag
     * with containsKey, so leaving the entry out is how false is expressed; an entry with any
     * value would count as true.
     */
    public static Map<String, String> createAttributesDeletesExtra(List<String> attributes, boolean isChannelAttributes)
    {
        Map<String, String> extraMap = new HashMap<>();
        JSONArray jsonArray = MessagingManager.StringJson.toJSONArray(attributes);
        extraMap.put(ATTRIBUTE_KEYS_EXTRAS_KEY, jsonArray.toString());
        if (isChannelAttributes)
            extraMap.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());
        return extraMap;
    }

    /**
     * Same layout for a set: the attributes are serialized under "attributes", plus optional
     * "channels" and "update" entries that mean true simply by being present. Throws JSONException
     * if AttributeJson cannot serialize the list.
     */
    public static Map<String, String> createAttributesExtra(List<Attribute> attributes, boolean isChannelAttributes, boolean updateAttributes) throws JSONException
    {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(ATTRIBUTES_EXTRAS_KEY, AttributeJson.toJSONArray(attributes).toString());
        if (isChannelAttributes)
            extraMap.put(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());

        if (updateAttributes)
            extraMap.put(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY, Boolean.TRUE.toString());

        return extraMap;
    }

    @Override
    public QueueManger getQueueManger(Context context)
    {
        return new AttributesQueueManager(context);
    }

    @Override
    public QueueAlarmListener getListener()
    {
        return new AttributesQueueConsumer();
    }

    @Override
    public BackOff getBackoff(Context context)
    {
        return new AttrBackOff(context);
    }

    @Override
    public QueueAlarmListener.QueuedOperationResult onQueueTrigger(Context context, Map<String, String> extra)
    {
        Logger.d(TAG, "Attributes onQueueTrigger was called", "Attr", "Task");
        OperationResult result = null;
        // Without a map there is nothing to read, so the run is reported as failed.
        if (extra == null)
        {
            Logger.e(TAG, "Extra is null in MCEAttributesListener.", "Attr", "Task");
            return new QueueAlarmListener.QueuedOperationResult(false);
        }
        // Sending needs a registered SDK, otherwise the run is reported as failed without
        // contacting the server.
        if (!SdkState.REGISTERED.equals(MceSdk.getRegistrationClient().getSdkState(context)))
        {
            Logger.d(TAG, "Attributes onQueueTrigger was aborted - sdk state is not registered", "Attr", "Task");
            return new QueueAlarmListener.QueuedOperationResult(false);
        }

        String actionType = extra.get(ATTRIBUTES_ACTION_TYPE);
        // With no action type there is nothing to run, and the entry is reported as succeeded.
        if (actionType == null)
        {
            return new QueueAlarmListener.QueuedOperationResult(true);
        }

        String requestId = extra.get(ATTRIBUTES_REQUEST_ID_KEY);

        Logger.d(TAG, "Attributes action type: " + actionType, "Attr", "Task");

        // The action string is compared with the enum names: "SET_ATTRIBUTES" goes to
        // setAttributes, "DELETE_ATTRIBUTES" to deleteAttributes, and any other value leaves
        // result null.
        AttributesActionType attrActionType = AttributesActionType.SET_ATTRIBUTES;
        if (actionType.equals(attrActionType.toString()))
        {
            result = setAttributes(context, extra);
        }
        else
        {
            attrActionType = AttributesActionType.DELETE_ATTRIBUTES;
            if (actionType.equals(attrActionType.toString()))
            {
                result = deleteAttributes(context, extra);
            }
        }

        // An unrecognized action type ends here and is reported as succeeded.
        if (result == null)
        {
            return new QueueAlarmListener.QueuedOperationResult(true);
        }

        // The callback fires only for a successful run that carried a request id; the HTTP
        // response is passed on in both outcomes.
        if (result.isSuccess() && requestId != null)
        {
            AttributesClientImpl.sendCallback(requestId);
        }
        return new QueueAlarmListener.QueuedOperationResult(result.isSuccess(), result.getHttpResponse());
    }

    /**
     * Rebuilds the key list from the "keys" JSON string and sends the delete at once through the
     * client; URL, I/O and JSON errors become a failed OperationResult holding the exception
     * instead of propagating.
     */
    public OperationResult deleteAttributes(Context context, Map<String, String> extra)
    {
        try
        {
            boolean isChannelAttributes = extra.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);

            List<String> attributes = MessagingManager.StringJson.fromJSONArray(new JSONArray(extra.get(ATTRIBUTE_KEYS_EXTRAS_KEY)));
            Logger.d(TAG, "Delete attributes will be sent to the server with isChannel = " + isChannelAttributes, "Attr", "Task");
            AttributesClientImpl client = (AttributesClientImpl) MceSdk.getAttributesClient(true);
            return client.deleteAttributesNow(context, attributes, isChannelAttributes, true);
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e, "Attr", "Task");
            return new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e, "Attr", "Task");
            return new OperationResult(false, null, e);
        }
        catch (JSONException e)
        {
            return new OperationResult(false, null, e);
        }
    }

    /**
     * Mirrors deleteAttributes for the set case, reading the "attributes", "channels" and "update"
     * entries written by createAttributesExtra.
     */
    public OperationResult setAttributes(Context context, Map<String, String> extra)
    {
        try
        {
            boolean isChannelAttributes = extra.containsKey(CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            boolean updateAttributes = extra.containsKey(UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
            List<Attribute> attributes = AttributeJson.fromJSONArray(new JSONArray(extra.get(ATTRIBUTES_EXTRAS_KEY)));
            Logger.d(TAG, "Set attributes will be sent to the server with isChannel = " + isChannelAttributes + " & isUpdate = " + updateAttributes, "Attr", "Task");
            AttributesClientImpl client = (AttributesClientImpl) MceSdk.getAttributesClient(true);
            return client.setAttributesNow(context, attributes, isChannelAttributes, updateAttributes, true);
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e, "Attr", "Task");
            return new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e, "Attr", "Task");
            return new OperationResult(false, null, e);
        }
        catch (JSONException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e, "Attr", "Task");
            return new OperationResult(false, null, e);
        }
    }

    public class AttrBackOff extends BackOff
    {
        public AttrBackOff(Context context)
        {
            super(context);
        }

        @Override
        public long[] getBackOffTimeInMin()
        {
            // Nine delays growing from 1 to 90, with the first two equal.
            return new long[]{1, 1, 2, 5, 10, 20, 30, 60, 90};
        }

        @Override
        public String getClassName()
        {
            return "AttrBackOff";
        }
    }

    /**
     * The constant names are the strings stored under ATTRIBUTES_ACTION_TYPE and compared in
     * onQueueTrigger, so renaming a constant stops entries created with the old name from
     * matching.
     */
    public enum AttributesActionType
    {
        SET_ATTRIBUTES,

        DELETE_ATTRIBUTES;
    }
}
