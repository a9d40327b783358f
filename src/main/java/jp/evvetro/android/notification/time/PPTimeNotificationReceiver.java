/*
 * Receives GCM broadcasts and handles each one on the shared TaskQueue, not on the broadcast
 * thread. A registration broadcast updates the stored registration id and re-syncs device
 * registration when the id changed. It then forwards the outcome to every registered listener
 * receiver. A message from the sender matched in handleMessage is handed to
 * PPTimeNotificationService under a wake lock, if push is enabled and the service is available. A
 * message from any other sender is forwarded to the listener receiver registered for that sender.
 */
package jp.evvetro.android.notification.time;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;

import jp.evvetro.android.obfuscated.listener.NotificationListenerRegistry;
import jp.evvetro.android.obfuscated.log.ErrorReporter;
import jp.evvetro.android.obfuscated.registration.DeviceRegistrationTask;
import jp.evvetro.android.obfuscated.settings.GcmRegistrationStore;
import jp.evvetro.android.obfuscated.settings.PushSettings;
import jp.evvetro.android.obfuscated.settings.ServiceStatus;
import jp.evvetro.android.obfuscated.system.WakeLockHelper;
import jp.evvetro.android.obfuscated.util.ExceptionMessages;
import jp.evvetro.android.tasks.TaskQueue;

/**
 * @hide
 */
public class PPTimeNotificationReceiver extends BroadcastReceiver {
    /**
     * These action and extra names match the standard GCM broadcast intents. The registration keys
     * are also the extra keys put on registration broadcasts forwarded to listeners.
     */
    private static final String PP_GCM_ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String PP_GCM_ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String PP_GCM_INTENT_FROM_KEY = "from";
    public static final String PP_GCM_INTENT_REGISTRATION_KEY = "registration_id";
    public static final String PP_GCM_INTENT_ERROR_KEY = "error";
    public static final String PP_GCM_INTENT_UNREGISTRATION_KEY = "unregistered";

    private void handleEvveTroMessage(final Context context, Intent intent) {
        // Both settings must pass before the notification service is started; otherwise the
        // message is dropped without a report.
        if (!PushSettings.isPushEnabled(context)) {
            return;
        }

        if (!ServiceStatus.isAvailable(context)) {
            return;
        }

        /*
         * 通知サービスのサービスクラスを設定
         */
        intent.setComponent(new ComponentName(context.getPackageName(), PPTimeNotificationService.class.getName()));

        // If acquire throws, lock stays null and that null is what the finally block passes to
        // release.
        PowerManager.WakeLock lock = null;
        try {
            // The lock is released in finally right after startService returns, so it only covers
            // handing the intent to the service.
            lock = WakeLockHelper.acquire(context,
                    PPTimeNotificationService.class);
            /*
             * サービスの開始 WakeLockは強制的に解除
             */
            context.startService(intent);
        } catch (Exception e) {
            e.getMessage();
            // デバッグログ
            ErrorReporter.report(context, ExceptionMessages.format(e));
        } finally {
            WakeLockHelper.release(PPTimeNotificationService.class, lock);
        }
    }

    /**
     * @hide
     */
    private void handleMessage(Context context, Intent intent) {
        // A message with no sender, or an empty one, is ignored.
        String from = intent.getExtras().getString(PP_GCM_INTENT_FROM_KEY);
        if (TextUtils.isEmpty(from)) {
            return;
        }

        /*
         * 送信者が同じであれば、自身の値を使う
         */
        if (from.equals("YOUR_GCM_SENDER_ID")) {
            // Only an exact match with the fixed sender string goes to the local notification
            // path. Every other sender is looked up in the listener map.
            handleEvveTroMessage(context, intent);
        } else {
            handleMultiGCMMessage(context, intent.getExtras(), from);
        }
    }

    /**
     * GCMの送信者が異なる場合
     */
    private void handleMultiGCMMessage(Context context, Bundle extras,
                                       String from) {
        // The map is keyed by sender id, with receiver classes as values, read through raw types
        // and cast on use.
        HashMap listeners = NotificationListenerRegistry
                .getReceivers(context);

        if ((null != listeners) && listeners.containsKey(from)) {
            Class c = (Class) listeners.get(from);

            // The listener gets an explicit intent to its class with the receive action and a copy
            // of the original extras. The intent is limited to this package and sent as an ordered
            // broadcast with no permission.
            Intent rc = new Intent(context, c);
            rc.setAction(PP_GCM_ACTION_RECEIVE);
            rc.putExtras(extras);
            rc.setPackage(context.getPackageName());
            context.sendOrderedBroadcast(rc, null);
        }
    }

    private void handleRegistration(Context context, Intent intent) {
        // Null means the intent had none of the error, unregistered or registration-id extras, so
        // nothing is forwarded.
        String[] eventAndValue = handleEvveTroRegistration(context, intent);

        if (null == eventAndValue) {
            return;
        }

        HashMap listeners = NotificationListenerRegistry.getReceivers(context);

        // Every registered listener gets the same event, whatever sender it is registered for.
        if ((null != listeners) && (listeners.size() > 0)) {
            handleMultiGCMRegistration(context, eventAndValue, listeners.values());
        }
    }

    private void handleMultiGCMRegistration(Context context, String[] eventAndValue, Collection<Class<? extends BroadcastReceiver>> listeners) {
        if (null == listeners) {
            return;
        }

        if (listeners.size() == 0) {
            return;
        }

        for (Class<? extends BroadcastReceiver> listener : listeners) {
            Intent rc = new Intent(context, listener);
            rc.setAction(PP_GCM_ACTION_REGISTRATION);
            // Each forwarded intent carries exactly one extra: the event key (error, unregistered
            // or registration_id) with its value, mirroring a GCM registration intent.
            rc.putExtra(eventAndValue[0], eventAndValue[1]);
            rc.setPackage(context.getPackageName());
            context.sendOrderedBroadcast(rc, null);
        }
    }

    private String[] handleEvveTroRegistration(Context context, Intent intent) {
        String registrationId = intent.getStringExtra(PP_GCM_INTENT_REGISTRATION_KEY);
        String error = intent.getStringExtra(PP_GCM_INTENT_ERROR_KEY);
        String unregistered = intent.getStringExtra(PP_GCM_INTENT_UNREGISTRATION_KEY);

        String[] result = null;

        // Error is checked before unregistered, and unregistered before registration id. For
        // example, an intent with both error and registration_id yields {"error", value} and
        // clears the stored id.
        if (error != null) {
            result = new String[]{PP_GCM_INTENT_ERROR_KEY, error};
            GcmRegistrationStore.setRegistrationId(context, null);
        } else if (unregistered != null) {
            result = new String[]{PP_GCM_INTENT_UNREGISTRATION_KEY, unregistered};
            GcmRegistrationStore.setRegistrationId(context, null);
        } else if (registrationId != null) {
            // An unchanged id skips the save and the device sync but is still returned, so
            // listeners are notified either way.
            boolean same = registrationId.equals(GcmRegistrationStore.getRegistrationId(context));

            if (!same) {
                // 今回のregistrationIdを保存
                GcmRegistrationStore.setRegistrationId(context, registrationId);
                // デバイス情報登録を更新
                DeviceRegistrationTask itr = new DeviceRegistrationTask(context);
                // Device registration is re-synced only when the stored id changed, including the
                // first time an id arrives after being cleared.
                itr.sync();
            }

            result = new String[]{PP_GCM_INTENT_REGISTRATION_KEY, registrationId};
        }

        return result;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // onReceive returns right after queueing. The task uses the captured context and intent
        // later.
        if (intent == null) {
            return;
        }

        if (context == null) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                        String action = intent.getAction();
                        if (PP_GCM_ACTION_REGISTRATION.equals(action)) {
                            // Only the registration path takes a wake lock here; the message path
                            // relies on the lock taken in handleEvveTroMessage.
                            PowerManager.WakeLock lock = null;
                            try {
                                lock = WakeLockHelper.acquire(context,
                                        PPTimeNotificationService.class);
                                handleRegistration(context, intent);
                            } catch (Exception e) {
                                e.getMessage();
                                // デバッグログ
                                ErrorReporter.report(context, ExceptionMessages.format(e));
                            } finally {
                                WakeLockHelper.release(PPTimeNotificationService.class, lock);
                            }
                        } else if (PP_GCM_ACTION_RECEIVE.equals(action)) {
                            // Broadcasts with any other action are ignored.
                            handleMessage(context, intent);
                        }
                    }
                };

        TaskQueue.getInstance(context).enqueue(task);
    }
}
