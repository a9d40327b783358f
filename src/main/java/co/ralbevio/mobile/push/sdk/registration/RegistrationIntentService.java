/*
 * Queues registration tasks and later runs them according to their type. addToQueue stores the
 * task type under REGISTRATION_TYPE in a parameter map and adds it, together with a new instance
 * of this class, to a RegistrationQueueManger. When the queue fires, onQueueTrigger reads the type
 * back and calls RegistrationManager or MessagingManager, wrapping the outcome in a
 * QueuedOperationResult. getBackoff, getJobClass and getQueueManger tell the queue framework which
 * retry schedule, job class and queue go with this listener. scheduleAlarms sets the wakeup alarm
 * that drives the queue.
 */
package co.ralbevio.mobile.push.sdk.registration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import co.ralbevio.mobile.push.sdk.alarm.BackOff;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.OperationResult;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;
import co.ralbevio.mobile.push.sdk.messaging.MessagingManager;
import co.ralbevio.mobile.push.sdk.queue.QueueManger;
import co.ralbevio.mobile.push.sdk.util.Logger;
import co.ralbevio.mobile.push.sdk.wi.QueueAlarmListener;

import java.util.HashMap;
import java.util.Map;

public class RegistrationIntentService extends QueueAlarmListener {
    
    public static final String TAG = "RegistrationIntentService";
    
    /**
     * Key in the parameter map whose value is a RegistrationType name(); onQueueTrigger here and
     * in RegistrationJob read it back to choose the branch.
     */
    public static final String REGISTRATION_TYPE = "REGISTRATION_TYPE";
    
    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getName());
    }
    
    public static void addToQueue(Context context, RegistrationType type) {
        addToQueue(context, type, null);
    }
    
    public static void addToQueue(Context context, RegistrationType type, Map<String, String> parameters) {
        // Every type except SDK_REGISTRATION needs a channel id already stored; without one, the
        // task is dropped with only a log line and nothing is queued.
        if (!RegistrationType.SDK_REGISTRATION.equals(type) && MceSdk.getRegistrationClient().getRegistrationDetails(context).getChannelId() == null) {
            Logger.d(TAG , "No chanel detected, aborting registration task " + type);
        } else {
            Logger.d(TAG , "Registration task added with type: " + type);
            // A null map is replaced by a new HashMap. A map passed in by the caller is changed in
            // place: it gains the REGISTRATION_TYPE entry, and any value already under that key is
            // overwritten.
            if (parameters == null) {
                parameters = new HashMap<String, String>();
            }
            parameters.put(REGISTRATION_TYPE, type.name());
            
            // The queue receives a fresh listener instance along with the map, and the map carries
            // the type that onQueueTrigger dispatches on.
            new RegistrationQueueManger(context).add(new RegistrationIntentService(), parameters);
        }
    }
    
    public static boolean shouldUpdateZebraClientId(Context context) {
        return RegistrationManager.shouldUpdateZebraClientId(context);
    }
    
    @Override
    public BackOff getBackoff(Context context) {
        return new RegBackOff(context);
    }

    @Override
    public Class getJobClass(Context context) {
        return RegistrationJob.class;
    }

    @Override
    public QueueManger getQueueManger(Context context) {
        return new RegistrationQueueManger(context);
    }

    @Override
    public QueuedOperationResult onQueueTrigger(Context context, Map<String, String> map) {
        Logger.d(TAG , "Registration onQueueTrigger was called");
        
        // This result, built from false, is what returns when the map is null or the type matches
        // no branch; the abort branches return the form built from true instead.
        QueuedOperationResult result = new QueuedOperationResult(false);
        
        RegistrationDetails details = MceSdk.getRegistrationClient().getRegistrationDetails(context);
        
        // Both ids must be present; for example, a stored channel id with a null user id counts as
        // not registered.
        boolean isRegistered = details.getChannelId() != null && details.getUserId() != null;
        
        if(map != null) {
            final String type = map.get(REGISTRATION_TYPE);
            Logger.d(TAG, "Registration queue trigger: type = " + type);
            
            // Types are matched by enum name. Both delivery channel branches make the same
            // MessagingManager.register call and differ only in their log text.
            if(RegistrationType.DELIVERY_CHANNEL_REGISTRATION.name().equals(type)) {
                Logger.d(TAG, "Registration queue trigger: registering with delivery channel...");
                if (isRegistered) {
                    OperationResult regChannelResult = MessagingManager.register(context);
                    result = new QueuedOperationResult(regChannelResult);
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    // Returns at once with the result built from true, so no network call is made.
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
                // Uses the application context rather than the context passed in, and runs whether
                // or not the SDK is already registered.
                OperationResult regResult = RegistrationManager.register(getApplicationContext());
                result = new QueuedOperationResult(regResult.isSuccess() , regResult.getHttpResponse());
            } else if (type.equals(RegistrationType.SDK_REGISTRATION_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: sdk registration update...");
                // The update also runs when an old app key is stored, so it can proceed before
                // both ids exist. The "appKey" entry comes straight from the map and is null if
                // the caller did not supply it.
                if (isRegistered || RegistrationPreferences.getOldAppKey(context) != null) {
                    OperationResult updateResult = RegistrationManager.updateRegistration(getApplicationContext(), map.get("appKey"));
                    result = new QueuedOperationResult(updateResult.isSuccess() , updateResult.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (type.equals(RegistrationType.TIMEZONE_UPDATE.name())) {
                Logger.d(TAG, "Registration queue trigger: timezone update...");
                if (isRegistered) {
                    OperationResult tzResult = RegistrationManager.updateTimezone(getApplicationContext());
                    result = new QueuedOperationResult(tzResult.isSuccess() , tzResult.getHttpResponse());
                } else {
                    Logger.d(TAG, "Sdk not registered. Aborting...");
                    return new QueuedOperationResult(true);
                }
            } else if (type.equals(RegistrationType.ZEBRA_REGISTRATION.name())) {
                Logger.d(TAG, "Registration queue trigger: zebra registration update...");
                // Runs without the isRegistered check, the same as SDK_REGISTRATION.
                OperationResult zebraResult = RegistrationManager.verifyZebra(context);
                result = new QueuedOperationResult(zebraResult.isSuccess() , zebraResult.getHttpResponse());
            }
        } else {
            // With no map there is no type to run, so this only logs the expected key and value
            // and returns the default result built from false.
            StringBuilder message = new StringBuilder();
            message.append("Registration wakeful trigger: extra = null, the extra should define a type ");
            message.append(REGISTRATION_TYPE).append(" = ").append(RegistrationType.SDK_REGISTRATION.name());
            Logger.d(TAG, message.toString());
        }        
        return result;
    }

    @Override
    public void scheduleAlarms(Context context, AlarmManager manager, PendingIntent operation, boolean immediate) {
        // When immediate is true, the delay stays 0 and the alarm is due at the current elapsed
        // time; otherwise the delay comes from the inherited getSchedulingInterval.
        long interval = 0;
        
        if (!immediate) {
            interval = getSchedulingInterval(context);
        }
        
        // ELAPSED_REALTIME_WAKEUP measures time since boot, including sleep, and wakes the device.
        // AlarmManager.set replaces any earlier alarm for the same PendingIntent.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, operation);
        
        Logger.d(TAG, "Registration service was scheduled with interval " + interval);
    }
    
    /**
     * Retry schedule in minutes with nine steps, from 1 up to 90. As a non-static inner class it
     * needs an enclosing instance, which getBackoff supplies.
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
            // A new array is built on each call, so a caller that changes it does not affect later
            // calls.
            long[] backoffTime = {1 , 1 , 2 , 5 , 10 , 20 , 30 , 60 , 90};
            return backoffTime;
        }
    }
    
    /**
     * These constants' name() strings are the values stored in the parameter map, and both
     * onQueueTrigger implementations compare against them, so renaming a constant changes what
     * they match.
     */
    public enum RegistrationType {
        DELIVERY_CHANNEL_REGISTRATION,
        DELIVERY_CHANNEL_REGISTRATION_UPDATE,
        SDK_REGISTRATION,
        SDK_REGISTRATION_UPDATE,
        TIMEZONE_UPDATE,
        ZEBRA_REGISTRATION;
    };
}
