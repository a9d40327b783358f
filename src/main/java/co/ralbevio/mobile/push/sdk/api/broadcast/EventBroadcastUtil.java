/*
 * Decodes broadcasts from the push SDK and turns each one into a call on an EventBroadcastHandler.
 * A receiver passes each Intent to handleBroadcast. That method checks the action and reads the
 * FEEDBACK_KEY extra as a Constants.Feedback.BroadcastAction name. In one switch it then pulls
 * that event's values from the BUNDLE_EXTRAS bundle and calls the matching handler method. JSON
 * payloads for events, attributes, geofences, beacons and locations are parsed with the SDK's JSON
 * helpers, and attribute operations are wrapped in the nested AttributeOperationEvent. Intents
 * with any other action go to onNonMceBroadcast unchanged, and failures are logged rather than
 * thrown back to the receiver.
 */
package co.ralbevio.mobile.push.sdk.api.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.api.Constants;
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation;
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails;
import co.ralbevio.mobile.push.sdk.attributes.AttributeJson;
import co.ralbevio.mobile.push.sdk.beacons.IBeaconsJson;
import co.ralbevio.mobile.push.sdk.events.EventJson;
import co.ralbevio.mobile.push.sdk.location.LocationUtil;
import co.ralbevio.mobile.push.sdk.location.MceLocationJson;
import co.ralbevio.mobile.push.sdk.messaging.MessagingManager;
import co.ralbevio.mobile.push.sdk.notification.NotificationsUtility;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle broadcasts sent from Mobile Push SDK.
 * <p>
 * This class parses incoming {@link Intent} received from the
 * SDK and calls the methods of {@link EventBroadcastHandler}, based on the message received.
 * </p>
 */
public class EventBroadcastUtil implements SdkTags {
  /**
   * Log tag used for every message written by handleBroadcast.
   */
  public static final String TAG = "EventBroadcastUtil";

  /**
   * Class to present operation on attribute
   */
  public static class AttributeOperationEvent implements AttributesOperation {
    /**
     * Set only for updateAttributes operations built in handleBroadcast; null for deletes.
     */
    public List<Attribute> attributes;
    /**
     * Set only for deleteAttributes operations built in handleBroadcast; null for updates.
     */
    public List<String> attributeKeys;
    public AttributesOperation.Type type;

    @Override
    public List<String> getAttributeKeys() {
      return attributeKeys;
    }

    @Override
    public List<Attribute> getAttributes() {
      return attributes;
    }

    @Override
    public AttributesOperation.Type getType() {
      return type;
    }

    /**
     * Private, so only handleBroadcast creates instances, and each call site passes exactly one of
     * the two lists with null for the other.
     */
    private AttributeOperationEvent(AttributesOperation.Type type, List<Attribute> attributes, List<String> attributeKeys) {
      this.attributes = attributes;
      this.attributeKeys = attributeKeys;
      this.type = type;
    }

    /**
     * Events built here always report a non-channel operation.
     */
    @Override
    public boolean isChannel() {
      return false;
    }
  }

  /**
   * Function to be called from the implemented {@link android.content.BroadcastReceiver}.
   * <p>
   * This function will get as input the {@link Intent} which was received from Mobile Push SDK, parse its content and call the corresponding method.
   *
   * @param context        context
   * @param intent         Intent sent from the SDK
   * @param eventProcessor an {@link EventBroadcastHandler} implementation which will have its methods called for relevant SDK events
   */

  public static void handleBroadcast(Context context, Intent intent,
                                     EventBroadcastHandler eventProcessor) {
    // Any exception from parsing or from the handler's own callbacks ends in the outer Throwable
    // catch, so it is logged and never reaches the calling receiver.
    try {

      // Logged before the action check, so every received broadcast appears in the debug log
      // whatever its action.
      Logger.d(TAG, "broadcast received: notification = " + intent.getAction(), "BrdCst");

      // Only the SDK's NOTIFIER action is decoded; every other action is forwarded at the bottom
      // of the method.
      if (intent.getAction().equals(
              "co.ralbevio.mobile.push.sdk.NOTIFIER")) {
        String feedback = intent.getStringExtra("FEEDBACK_KEY");
        // A NOTIFIER intent with no FEEDBACK_KEY extra is dropped with no callback and no further
        // log.
        if (feedback != null) {
          // Each case below reads its values from this bundle, keyed by the SDK's extra names.
          Bundle bundle = intent.getBundleExtra("co.ralbevio.mobile.push.sdk.BUNDLE_EXTRAS");

          try {
            // valueOf throws IllegalArgumentException for a name that is not a BroadcastAction
            // constant, which the catch below logs as an unknown notification.
            switch (Constants.Feedback.BroadcastAction.valueOf(feedback)) {

              case SDK_ERROR:// registration error
                // getStringExtra gives null when the extra is absent, and that null is passed on
                // to the handler as is.
                String errorId = intent.getStringExtra("co.ralbevio.mobile.push.sdk.ERROR_ID_EXTRA");
                Logger.d(TAG, "Broadcast receiver received a registration error", "BrdCst");
                eventProcessor.onC2dmError(context, errorId);
                break;
              case DELIVERY_CHANNEL_REGISTERED:// messaging service registration
                Logger.d(TAG, "Broadcast receiver received messaging service registration event",
                        "BrdCst", "MsgSvc", "SdMsgReg");
                eventProcessor.onMessagingServiceRegistered(context);
                break;
              case SDK_REGISTRATION_CHANGED:// sdk registration changed
                Logger.d(TAG, "Broadcast receiver received a sdk registration changed event", "BrdCst",
                        "SdLfck", "SdReg");
                eventProcessor.onSdkRegistrationChanged(context);
                break;
              case SDK_REGISTERED:// sdk registered
                Logger.d(TAG, "Broadcast receiver received an sdk registration event", "BrdCst", "SdLfck",
                        "SdReg");
                eventProcessor.onSdkRegistered(context);
                break;
              case SDK_REGISTRATION_UPDATED:// sdk registration updated
                Logger.d(TAG, "Broadcast receiver received a sdk registration updated event", "BrdCst",
                        "SdLfck", "SdReg");
                eventProcessor.onSdkRegistrationUpdated(context);
                break;
              case MESSAGE_RECEIVED:// notification received
                Logger.d(TAG, "Broadcast receiver received a notification", "BrdCst");
                try {

                  // Extraction runs before the two removals so it still sees the alert and mce
                  // keys, and the handler then gets the bundle without them. A JSON failure skips
                  // onMessage and is logged under the notification tags.
                  NotificationDetails details = NotificationsUtility.extractNotificationDetails(context, bundle);
                  bundle.remove("alert");
                  bundle.remove("mce");
                  eventProcessor.onMessage(context,
                          details, bundle);
                } catch (JSONException e) {
                  Logger.e(TAG, "Failed to parse messaging service message", e, "BrdCst", "Notif");
                }
                break;
              case ILLEGAL_MESSAGE_RECEIVED:// illegal notification event
                Logger.d(TAG, "Broadcast receiver received an illegal notification event", "BrdCst",
                        "Notif");
                // Both values must be read here, before the removals below delete them from the
                // intent.
                String intentPackage = intent.getStringExtra("co.ralbevio.mobile.push.sdk.INTENT_PACKAGE");
                String intentAction = intent.getStringExtra("co.ralbevio.mobile.push.sdk.INTENT_ACTION");


                // restore the original package, action and extras of the intent
                intent.removeExtra("co.ralbevio.mobile.push.sdk.INTENT_PACKAGE");
                intent.removeExtra("co.ralbevio.mobile.push.sdk.INTENT_ACTION");
                intent.removeExtra("FEEDBACK_KEY");
                intent.removeExtra("co.ralbevio.mobile.push.sdk.BUNDLE_EXTRAS");

                intent.setPackage(intentPackage);
                intent.setAction(intentAction);
                // putExtras merges every key of the bundle into the intent's own extras, so the
                // handler reads them directly instead of through BUNDLE_EXTRAS. The intent is
                // changed in place, so the caller's Intent object is altered too.
                intent.putExtras(bundle);

                eventProcessor.onIllegalNotification(context, intent);
                break;
              case SESSION_START:// session start event
                Logger.d(TAG, "Broadcast receiver received a session start event", "BrdCst", "SdLfck",
                        "SdAct");
                // EVENT_TIME is read as epoch milliseconds; Bundle.getLong returns 0 for a missing
                // key, which would give a Date at the epoch itself.
                eventProcessor.onSessionStart(context,
                        new Date(bundle.getLong("co.ralbevio.mobile.push.sdk.EVENT_TIME")));
                break;
              case SESSION_END:// session end event
                Logger.d(TAG, "Broadcast receiver received a session end event", "BrdCst", "SdLfck",
                        "SdAct");
                // Session length is passed through unchanged as a long, with 0 when the key is
                // absent.
                eventProcessor.onSessionEnd(context,
                        new Date(bundle.getLong("co.ralbevio.mobile.push.sdk.EVENT_TIME")), bundle.getLong("co.ralbevio.mobile.push.sdk.SESSION_LENGTH"));
                break;
              case NOTIFICATION_ACTION:// notification action event
                Logger.d(TAG, "Broadcast receiver received a notification event", "BrdCst", "Notif");
                // The three string values are null when their keys are missing, and the handler
                // receives them that way.
                eventProcessor.onNotificationAction(context,
                        new Date(bundle.getLong("co.ralbevio.mobile.push.sdk.EVENT_TIME")),
                        bundle.getString("co.ralbevio.mobile.push.sdk.PUSH_TYPE"), bundle.getString("co.ralbevio.mobile.push.sdk.ACTION_TYPE"), bundle.getString("co.ralbevio.mobile.push.sdk.ACTION_VALUE"));
                break;

              case SEND_EVENTS:// events were sent
                Logger.d(TAG, "Broadcast receiver received a send events event", "BrdCst", "Evt");

                String eventsJson = bundle.getString("co.ralbevio.mobile.push.sdk.EVENTS");
                // Events arrive as one JSON array string that EventJson.fromJSONArray turns into a
                // list. A JSONException here falls to the shared catch below, and no callback
                // runs.
                JSONArray jsonEvents = new JSONArray(eventsJson);
                eventProcessor.onEventsSend(context, EventJson.fromJSONArray(jsonEvents));

                break;
              case ATTRIBUTES_OPERATION:// attribute operation is invoked
                Logger.d(TAG, "Broadcast receiver received a attributes operation event", "BrdCst", "Attr");
                // The operation type is stored as a Type constant name. An unknown name throws
                // IllegalArgumentException, which is logged as an unknown broadcast notification,
                // not as a parse error.
                AttributesOperation.Type type = AttributesOperation.Type.valueOf(bundle.getString("co.ralbevio.mobile.push.sdk.OPERATION_TYPE"));
                switch (type) {
                  case updateAttributes:
                    String attributesJson = bundle.getString("co.ralbevio.mobile.push.sdk.ATTRIBUTES");
                    JSONArray jsonAttributes = new JSONArray(attributesJson);
                    List<Attribute> attributes = AttributeJson.fromJSONArray(jsonAttributes);
                    // Updates carry full attributes parsed from the ATTRIBUTES array, so the key
                    // list is null.
                    eventProcessor.onAttributesOperation(context, new AttributeOperationEvent(type, attributes, null));
                    break;
                  case deleteAttributes:
                    String keysJson = bundle.getString("co.ralbevio.mobile.push.sdk.ATTRIBUTE_KEYS");
                    JSONArray jsonKeys = new JSONArray(keysJson);
                    List<String> keys = MessagingManager.StringJson.fromJSONArray(jsonKeys);
                    // Deletes carry only key strings from the ATTRIBUTE_KEYS array, so the
                    // attribute list is null.
                    eventProcessor.onAttributesOperation(context, new AttributeOperationEvent(type, null, keys));
                    break;
                  // Any other operation type produces no callback.
                  default:
                    break;

                }
                break;
              case GEOFENCE_ENTRY:// geofence entry event
                Logger.d(TAG, "Broadcast receiver received a geofence entry event", "BrdCst", "Loc", "Geo");
                try {

                  // The geofence arrives as a JSON object string under GEOFENCE. If it fails to
                  // parse, the event is dropped with no error log, only the debug line above.
                  eventProcessor.onLocationEvent(context,
                          MceLocationJson.locationFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.GEOFENCE"))),
                          EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.enter);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case GEOFENCE_EXIT:// geofence exit event
                Logger.d(TAG, "Broadcast receiver received a geofence exit event", "BrdCst", "Loc", "Geo");

                try {
                  eventProcessor.onLocationEvent(context,
                          MceLocationJson.locationFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.GEOFENCE"))),
                          EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.exit);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case GEOFENCE_DWELL:// geofence dwell event
                Logger.d(TAG, "Broadcast receiver received a geofence dwell event", "BrdCst", "Loc", "Geo");

                try {
                  // Exit and dwell read the same GEOFENCE key as entry and differ only in the
                  // LocationEventType passed.
                  eventProcessor.onLocationEvent(context,
                          MceLocationJson.locationFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.GEOFENCE"))),
                          EventBroadcastHandler.LocationType.geofence, EventBroadcastHandler.LocationEventType.dwell);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case IBEACON_ENTRY:// ibeacon entry event
                Logger.d(TAG, "Broadcast receiver received a beacon entry event", "BrdCst", "Loc", "Bcn");
                try {

                  // Beacon events read the IBEACON key instead and report LocationType.ibeacon;
                  // the exit and dwell cases below differ only in the event type.
                  eventProcessor.onLocationEvent(context,
                          IBeaconsJson.iBeaconFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.IBEACON"))),
                          EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.enter);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case IBEACON_EXIT:// ibeacon exit event
                Logger.d(TAG, "Broadcast receiver received a beacon exit event", "BrdCst", "Loc", "Bcn");
                try {
                  eventProcessor.onLocationEvent(context,
                          IBeaconsJson.iBeaconFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.IBEACON"))),
                          EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.exit);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case IBEACON_DWELL:// ibeacon dwell event
                Logger.d(TAG, "Broadcast receiver received a beacon dwell event", "BrdCst", "Loc", "Bcn");
                try {
                  eventProcessor.onLocationEvent(context,
                          IBeaconsJson.iBeaconFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.IBEACON"))),
                          EventBroadcastHandler.LocationType.ibeacon, EventBroadcastHandler.LocationEventType.dwell);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              case LOCATION_UPDATE:// location update event
                Logger.d(TAG, "Broadcast receiver received a location update event", "BrdCst", "Loc");
                try {
                  // If LOCATION is absent the handler is still called, with a null location,
                  // rather than skipped.
                  eventProcessor.onLocationUpdate(context, bundle.containsKey("co.ralbevio.mobile.push.sdk.LOCATION") ? LocationUtil.locationFromJSON(new JSONObject(bundle.getString("co.ralbevio.mobile.push.sdk.LOCATION"))) : null);
                } catch (JSONException e) {
                  // malformed location payloads are ignored
                }
                break;
              // Reached only for BroadcastAction constants with no case here; names that are not
              // constants are handled by the IllegalArgumentException catch instead.
              default:
                Logger.e(TAG, "Unknown broadcast notification: " + feedback, "BrdCst");
            }
          } catch (IllegalArgumentException e) {
            Logger.e(TAG, "Unknown broadcast notification: " + feedback, e, "BrdCst");
          } catch (JSONException e) {
            Logger.e(TAG, "Failed to parse json: " + feedback, e, "BrdCst");
          } catch (ParseException e) {
            // ParseException is logged with the same message as a JSON failure.
            Logger.e(TAG, "Failed to parse json: " + feedback, e, "BrdCst");
          }

        }
      } else {
        // The intent is forwarded untouched for the handler to process itself.
        eventProcessor.onNonMceBroadcast(context, intent);
      }
    } catch (Throwable ex) {
      Logger.e(TAG, "Failed recieve broadcast", ex, "BrdCst");
    }
  }
}
