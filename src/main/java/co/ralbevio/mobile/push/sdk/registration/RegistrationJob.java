/*
 * Queue job that runs queued registration entries by type. It reads REGISTRATION_TYPE from each
 * entry's map, checks whether the SDK is registered, and calls RegistrationManager or
 * MessagingManager, returning a QueuedOperationResult. getQueueManger, getBackoff and getListener
 * point the job at the same queue class, the same retry steps and a RegistrationIntentService
 * listener. Unlike the listener's onQueueTrigger, it returns the true result when the type is
 * missing and passes the given context instead of the application context. It also lets
 * SDK_REGISTRATION_UPDATE run when the stored SDK state is UPDATING, where the listener checks for
 * an old app key.
 */
package co.ralbevio.mobile.push.sdk.registration;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.alarm.BackOff;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.OperationResult;
import co.ralbevio.mobile.push.sdk.api.SdkState;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;
import co.ralbevio.mobile.push.sdk.messaging.MessagingManager;
import co.ralbevio.mobile.push.sdk.queue.QueueManger;
import co.ralbevio.mobile.push.sdk.registration.RegistrationIntentService.RegistrationType;
import co.ralbevio.mobile.push.sdk.util.Logger;
import co.ralbevio.mobile.push.sdk.wi.QueueAlarmListener;
import co.ralbevio.mobile.push.sdk.wi.QueueAlarmListener.QueuedOperationResult;
import co.ralbevio.mobile.push.sdk.wi.QueueJob;

import java.util.Map;

public class RegistrationJob extends QueueJob {
    public static final String TAG = "RegistrationJob";
    
    @Override
    public QueueManger getQueueManger(Context context) {
        // The same queue manager class that RegistrationIntentService.addToQueue writes through,
        // so this job sees the entries added there.
        return new RegistrationQueueManger(context);
    }

    @Override
    public BackOff getBackoff(Context context) {
        // This is the RegBackOff defined in this class, a different type from
        // RegistrationIntentService.RegBackOff even though its steps are identical.
        return new RegBackOff(context);
    }
    
    @Override
    public QueueAlarmListener getListener() {
        // Builds a new listener on each call, so the listener holds no state between calls.
        return new RegistrationIntentService();
    }
    
    @Override
    public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> map) {
        Logger.d(TAG , "Registration onQueueTrigger was called");
        
        // Returned unchanged when the map is null or the type matches no branch.
        QueuedOperationResult result = new QueuedOperationResult(false);
        
        RegistrationDetails details = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        
        // Registered means both the channel id and the user id are non-null.
        boolean isRegistered = details.getChannelId() != null && details.getUserId() != null;
        
        if(map != null) {
            final String type = map.get(RegistrationIntentService.REGISTRATION_TYPE);
            
            // An entry without a type gets the true result, the same as the abort branches,
            // instead of the default false one.
            if (type == null) {
                return new QueuedOperationResult(true);
            }
            
            Logger.d(TAG, "Registration queue trigger: type = " + type);
            
            // Both delivery channel types make the same MessagingManager.register call.
            if(RegistrationType.DELIVERY_CHANNEL_REGISTRATION.name().equals(type)) {
                Logger.d(TAG, "Registration queue trigger: registering with delivery channel...");
                if (isRegistered) {
                    OperationResult regChannelResult = MessagingManager.register(context);
                    result = new QueuedOperationResult(regChannelResult);
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (RegistrationType.DELIVERY_CHANNEL_REGISTRATION_UPDATE.name().equals(type)) {
                Logger.d(TAG, "Registration queue trigger: updating registration with delivery channel...");
                if (isRegistered) {
                    OperationResult delChannelRegResult = MessagingManager.register(context);
                    result = new QueuedOperationResult(delChannelRegResult);
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (type.equals(RegistrationType.SDK_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: registering the sdk...");
                // Runs whether or not the SDK is registered and uses the context passed in.
                OperationResult regResult = RegistrationManager.register(context);
                result = new QueuedOperationResult(regResult.isSuccess() , regResult.getHttpResponse());
            } else if (type.equals(RegistrationType.SDK_REGISTRATION_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: sdk registration update...");
                // An UPDATING SDK state lets the update run even when either id is still missing.
                if (isRegistered || SdkState.UPDATING.equals(RegistrationPreferences.getSdkState(context))) {
                    // The "appKey" value is taken as stored in the map and is null if the entry
                    // was queued without it.
                    OperationResult updateResult = RegistrationManager.updateRegistration(context, map.get("appKey"));
                    result = new QueuedOperationResult(updateResult.isSuccess() , updateResult.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (type.equals(RegistrationType.TIMEZONE_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: timezone update...");
                if (isRegistered) {
                    OperationResult tzResult = RegistrationManager.updateTimezone(context);
                    result = new QueuedOperationResult(tzResult.isSuccess() , tzResult.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (type.equals(RegistrationType.ZEBRA_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: zebra registration update...");
                // Runs without checking isRegistered.
                OperationResult zebraResult = RegistrationManager.verifyZebra(context);
                result = new QueuedOperationResult(zebraResult.isSuccess() , zebraResult.getHttpResponse());
            }
        } else {
            // Without a map there is no type to act on, so this only logs what the entry should
            // contain and returns the default result.
            StringBuilder message = new StringBuilder();
            message.append("Registration wakeful trigger: extra = null, the extra should define a type ");
            message.append(RegistrationIntentService.REGISTRATION_TYPE).append(" = ").append(RegistrationType.SDK_REGISTRATION.name());
            Logger.d(TAG, message.toString());
        }        
        return result;
    }
    
    /**
     * Nine retry steps in minutes, from 1 up to 90, the same as
     * RegistrationIntentService.RegBackOff; keep the two arrays in step when changing either one.
     */
    public class RegBackOff extends BackOff {
        public RegBackOff(Context context) {
            super(context);
        }

        @Override
        public String getClassName() {
            return "RegBackOff";
        }
        
        @Override
        public long[] getBackOffTimeInMin() {
            // A new array is built on each call, so callers cannot change the steps for later
            // calls.
            long[] backoffTime = {1 , 1 , 2 , 5 , 10 , 20 , 30 , 60 , 90};
            return backoffTime;
        }
    }
}
