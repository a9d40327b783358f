/*
 * Performs the attribute HTTP calls and keeps the local attribute store in step with the server.
 * The map-based entry points pull the channel and update flags and the JSON payload from a job's
 * extra map, hand them to the static workers, and turn URL or I/O errors into failed results. Each
 * worker filters the payload through StoredAttributeDatabase, needs both a user id and a channel
 * id, and counts only HTTP 202 as success; after that it updates the store and, when asked,
 * broadcasts an attributes-operation event built by the bundle generators.
 */
package co.ralbevio.mobile.push.sdk.attributes;

import android.content.Context;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.api.Constants;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.OperationResult;
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;
import co.ralbevio.mobile.push.sdk.messaging.MessagingManager;
import co.ralbevio.mobile.push.sdk.util.HttpHelper;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributesManager implements SdkTags
{
    public static final String TAG = "AttributesManager";

    /**
     * Sends the bundle as the ATTRIBUTES_OPERATION feedback broadcast through MessagingManager.
     */
    public static void broadcastAttributesOperationEvent(Context context, Bundle bundle)
    {
        MessagingManager.broadcastFeedback(context, Constants.Feedback.BroadcastAction.ATTRIBUTES_OPERATION, bundle, null);
    }

    /**
     * Static entry point for a delete job: reads the channel flag by presence and passes the raw
     * "keys" JSON string on with broadcasting turned on.
     */
    public static OperationResult deleteAttributes(Context context, Map<String, String> extra)
    {
        try
        {
            boolean isChannelAttributes = extra.containsKey(AttributesJob.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            return deleteAttributes(context, isChannelAttributes, extra.get(AttributesJob.ATTRIBUTE_KEYS_EXTRAS_KEY), true);
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e, "Attr", "SrvA");
            return new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e, "Attr");
            return new OperationResult(false, null, e);
        }
    }

    /**
     * Expects a JSON object holding a "keys" array; getJSONArray throws JSONException when it is
     * missing or not an array. For {"keys":["a","b"]} the bundle gets the delete operation type
     * and the string ["a","b"] under ATTRIBUTE_KEYS.
     */
    public static Bundle generateDeleteAttributeOperationBundle(String jsonString) throws JSONException
    {
        JSONObject attributesJson = new JSONObject(jsonString);
        JSONArray attributes = attributesJson.getJSONArray(AttributesJob.ATTRIBUTE_KEYS_EXTRAS_KEY);
        Bundle res = new Bundle();
        res.putString("co.ralbevio.mobile.push.sdk.OPERATION_TYPE", AttributesOperation.Type.deleteAttributes.toString());
        res.putString("co.ralbevio.mobile.push.sdk.ATTRIBUTE_KEYS", attributes.toString());
        return res;
    }

    /**
     * Same as the delete variant, but reads the "attributes" array and tags the bundle with the
     * update operation type.
     */
    public static Bundle generateSetAttributeOperationBundle(String jsonString) throws JSONException
    {
        JSONObject attributesJson = new JSONObject(jsonString);
        JSONArray attributes = attributesJson.getJSONArray(AttributesJob.ATTRIBUTES_EXTRAS_KEY);
        Bundle res = new Bundle();
        res.putString("co.ralbevio.mobile.push.sdk.OPERATION_TYPE", AttributesOperation.Type.updateAttributes.toString());
        res.putString("co.ralbevio.mobile.push.sdk.ATTRIBUTES", attributes.toString());
        return res;
    }

    /**
     * Instance counterpart of the static delete entry point, for set jobs; it also forwards the
     * "update" flag, which later selects POST over PUT.
     */
    public OperationResult setAttributes(Context context, Map<String, String> extra)
    {
        try
        {
            boolean isChannelAttributes = extra.containsKey(AttributesJob.CHANNEL_ATTRIBUTES_FLAG_EXTRAS_KEY);
            boolean updateAttributes = extra.containsKey(AttributesJob.UPDATE_ATTRIBUTES_FLAG_EXTRAS_KEY);
            String attributesJson = extra.get(AttributesJob.ATTRIBUTES_EXTRAS_KEY);
            Logger.d(TAG, "Set attributes will be sent to the server with isChannel = " + isChannelAttributes + " & isUpdate = " + updateAttributes, "Attr");
            return setAttributes(context, isChannelAttributes, updateAttributes, attributesJson, true);

        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE. Malformed update URL.", e, "Attr", "SrvA");
            return new OperationResult(false, null, e);
        }
        catch (IOException e)
        {
            Logger.e(TAG, "Error while updating attributes with MCE", e, "Attr");
            return new OperationResult(false, null, e);
        }
    }

    /**
     * Checks registration before filtering, so without both ids this path always reports failure,
     * even for input the filter would have reduced to null.
     */
    public static OperationResult deleteAttributes(Context context, boolean isChannelAttributes, String attributesJson, boolean broadcast) throws IOException
    {
        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // check for registration / unregistration flow
        if (registrationDetails.getChannelId() == null || registrationDetails.getUserId() == null)
        {
            Logger.i(TAG, "Device not registered - not deleting attributes");
            return new OperationResult(false, null, null);
        }

        // The filtered string, not the raw input, is what gets sent, and after success it is
        // parsed as a JSON object with a "keys" array.
        String attributes = StoredAttributeDatabase.filterAttributesKeysData(context, attributesJson);
        if (attributes == null)
            // The task was handled but not run.
            return new OperationResult(true, null, null);

        Logger.d(TAG, "Delete attributes will be sent to the server with isChannel = " + isChannelAttributes, "Attr");
        // The channel flag picks the channel-level URL, which includes the channel id, over the
        // user-level one.
        HttpHelper.Response httpResponse = HttpHelper.deleteJson((isChannelAttributes ? AttributesPreferences.URL.getChannelAttributesUrl(context) : AttributesPreferences.URL.getUserAttributesUrl(context)), attributes);
        // Only 202 counts as success; a null response or any other code, other 2xx codes included,
        // gives a failure that still carries the response.
        if (httpResponse != null && httpResponse.getHttpResponseCode() == 202)
        {
            Logger.d(TAG, "Delete attributes was successfully sent to the server: " + httpResponse.getHttpResponseCode(), "Attr", "SrvA");
            try
            {
                // The store changes only after the server accepted the delete; if the keys cannot
                // be parsed, the store is left as it was and the call still reports success.
                StoredAttributeDatabase.Helper databaseHelper = StoredAttributeDatabase.getHelper(context);
                JSONObject attrKeysJson = new JSONObject(attributes);
                JSONArray keysArray = attrKeysJson.getJSONArray(AttributesJob.ATTRIBUTE_KEYS_EXTRAS_KEY);
                databaseHelper.deleteAttribute(keysArray);
                Logger.d(TAG, "Stored attributes state: " + databaseHelper.getAllStoredAttributes(), "Attr");
            }
            catch (JSONException e)
            {
            }

            if (broadcast)
            {
                try
                {
                    // A broadcast failure is only logged and does not change the successful
                    // result.
                    AttributesManager.broadcastAttributesOperationEvent(context, AttributesManager.generateDeleteAttributeOperationBundle(attributes));
                }
                catch (JSONException e)
                {
                    Logger.e(TAG, "Failed to broadcast set attributes operation", e, "Attr");
                }
            }
            return new OperationResult(true, httpResponse, null);
        }
        return new OperationResult(false, httpResponse, null);
    }

    /**
     * Unlike the delete path, filtering runs first, so input the filter reduces to null reports
     * success with no request, even when the device is not registered.
     */
    public static OperationResult setAttributes(Context context, boolean isChannelAttributes, boolean updateAttributes, String attributesJson, boolean broadcast) throws IOException
    {
        String attributes = StoredAttributeDatabase.filterAttributesData(context, attributesJson);
        if (attributes == null)
            // The task was handled but not run.
            return new OperationResult(true, null, null);

        RegistrationDetails registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // check for registration / unregistration flow
        if (registrationDetails.getChannelId() == null || registrationDetails.getUserId() == null)
        {
            Logger.i(TAG, "Device not registered - not sending attributes", "Attr");
            return new OperationResult(false, null, null);
        }

        HttpHelper.Response httpResponse = null;
        String postAttributesUrl = (isChannelAttributes ? AttributesPreferences.URL.getChannelAttributesUrl(context) : AttributesPreferences.URL.getUserAttributesUrl(context));
        // A full set uses PUT and an update uses POST, with the same URL and body.
        if (!updateAttributes)
        {
            httpResponse = HttpHelper.sendJson(postAttributesUrl, "PUT", attributes);
        }
        else
        {
            httpResponse = HttpHelper.postJson(postAttributesUrl, attributes);
        }

        // Same 202-only success rule as the delete path.
        if (httpResponse != null && httpResponse.getHttpResponseCode() == 202)
        {
            Logger.d(TAG, "Set attributes was successfully sent to the server: " + httpResponse.getHttpResponseCode(), "Attr", "SrvA");

            // Here the broadcast goes out before the store is written, the reverse of the delete
            // path's order.
            if (broadcast)
            {
                try
                {
                    AttributesManager.broadcastAttributesOperationEvent(context, AttributesManager.generateSetAttributeOperationBundle(attributes));
                }
                catch (JSONException e)
                {
                    Logger.e(TAG, "Failed to broadcast set attributes operation", e, "Attr");
                }
            }

            // When the attributes are sent to the server, we insert them to the database.
            try
            {
                // The "attributes" array of the filtered payload is written to the store; a parse
                // failure is logged, but the result stays successful.
                StoredAttributeDatabase.Helper databaseHelper = StoredAttributeDatabase.getHelper(context);
                JSONObject attrJson = new JSONObject(attributes);
                JSONArray attributesArray = attrJson.getJSONArray(AttributesJob.ATTRIBUTES_EXTRAS_KEY);
                databaseHelper.storeAttributes(attributesArray);
                Logger.d(TAG, "Stored attributes state: " + databaseHelper.getAllStoredAttributes(), "Attr", "SrvA");
            }
            catch (JSONException e)
            {
                Logger.e(TAG, "Failed to store attributes: " + attributes, e, "Attr");
            }
            return new OperationResult(true, httpResponse, null);
        }
        return new OperationResult(false, httpResponse, null);
    }
}
