/*
 * IntentService that turns a GCM data message into a "time" notification. Each intent is handed to
 * the TaskQueue through enqueueNow, so onHandleIntent returns at once. The queued task dispatches
 * only messages of the plain message type that carry all four expected extras.
 */
package jp.evvetro.android.notification.time;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import jp.evvetro.android.notification.NotificationDispatcher;
import jp.evvetro.android.notification.NotificationMessage;
import jp.evvetro.android.tasks.TaskQueue;

/**
 * 時刻通知のGCMサービスになります
 * @hide
 */
public final class PPTimeNotificationService extends IntentService {
    public PPTimeNotificationService() {
        super(PPTimeNotificationService.class.getName());
    }

    private boolean checkExtra(Bundle extras) {
        // Only the presence of the keys is checked, so any of the four values may still be null.
        return (extras.containsKey("pp2_asns_notice_id") && extras
                .containsKey("title") && extras.containsKey("message") && extras.containsKey("url"));
    }

    private NotificationMessage createNotification(Bundle extras) {
    	// 取り出しに失敗しても、それまでに設定した値で通知を返す
    	NotificationMessage n = new NotificationMessage();
    	// If reading an extra throws, the fields set before it stay and the partly filled message
    	// is still dispatched.
    	try{
    		n.setId(extras.getString("pp2_asns_notice_id"));
    		n.setTitle(extras.getString("title"));
    		n.setMessage(extras.getString("message"));
    		n.setUrl(extras.getString("url"));
    	} catch(Exception e) {
    		e.getMessage();
		}
        return n;
    }

    @Override
    protected final void onHandleIntent(final Intent intent) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Bundle extras = intent.getExtras();
		GoogleCloudMessaging m = GoogleCloudMessaging
				.getInstance(getApplicationContext());
		/*
		 * 受信された別のGCMのintentを破棄
		 */
		String messageType = m.getMessageType(intent);
		// GCM intents of other types, such as deleted-message or send-error notices, fail the type
		// check and are discarded.
		if (!extras.isEmpty() && checkExtra(extras)
				&& GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
			NotificationMessage n = createNotification(extras);

			/*
			 * 通知を出力
			 */
			NotificationDispatcher.dispatch(getApplicationContext(), n,
					"time", null, null);
		}
            }
        };

        TaskQueue.getInstance(getApplicationContext()).enqueueNow(task);
    }
}
