/*
 * Handles the open of a posted notification. The service is started with an intent carrying URL,
 * receiver id, title and message extras. Unless the device state check blocks it, it opens the URL
 * in a viewing activity. It then dispatches an "OPEN_NOTIFICATION" event and queues a task that
 * logs the open and marks the message read, then stops itself.
 */
package jp.evvetro.android.notification;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import jp.evvetro.android.obfuscated.log.ErrorReporter;
import jp.evvetro.android.obfuscated.message.MessageReadStatus;
import jp.evvetro.android.obfuscated.system.DeviceState;
import jp.evvetro.android.obfuscated.util.ExceptionMessages;
import jp.evvetro.android.tasks.TaskQueue;

/**
 * @hide
 */
public final class PPNotificationService extends Service {

	/**
	 * @hide
	 * {@inheritDoc}
	 */
	@Override
	public final IBinder onBind(Intent intent) {
		// Binding is not supported, so the service can only be started, never bound.
		return null;
	}

	/**
	 * intentのurlから自動遷移のための画面遷移
	 * @param url 自動遷移用URL
	 */
	private void transitionUriIntent(String url) {
		try {
			// Uri.parse does not check the string, so a URL that no installed activity can view
			// only fails at startActivity, which the catch below handles.
			Intent intentUri = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			// タスクをフラグごとに指定
			intentUri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Activityの開始
			startActivity(intentUri);
		} catch (ActivityNotFoundException e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Cannot start activity with url:").append(url);
			// The failure is only reported, so onStartCommand still goes on to dispatch the open
			// event and mark the message read.
			ErrorReporter.report(getApplicationContext(), ExceptionMessages.format(e));
		}
	}

	/**
	 * @hide
	 * {@inheritDoc}
	 */
	@Override
	public final int onStartCommand(Intent intent, final int flags, final int startId) {
		// A null intent carries nothing to act on, so the service stops at once and asks not to be
		// restarted.
		if (null == intent) {
			stopSelf();
			return Service.START_NOT_STICKY;
		}

		final String url = intent.getStringExtra("notification_url");
		// A missing receiver extra defaults to -1, so the dispatch and the read-status calls below
		// then receive the string "-1".
		final long receiverId = intent.getLongExtra("notification_receiver", -1l);
		final String title = intent.getStringExtra("notification_title");
		final String message = intent .getStringExtra("notification_message");

		// Navigation is skipped when the device state blocks it or the URL is null or empty, but
		// the dispatch and the queued task below still run in both cases.
		if ((!DeviceState.isBlocked(getApplicationContext())) && (!TextUtils.isEmpty(url))) {
			transitionUriIntent(url);
		}

		NotificationDispatcher.dispatch(PPNotificationService.this,
				"OPEN_NOTIFICATION", String.valueOf(receiverId), title,
				message, url, null, null, null);

		Runnable task = new Runnable() {
			@Override
			public final void run() {
				// 開封log
				ErrorReporter.reportOpen(getApplicationContext(), String.valueOf(receiverId),
						title, message);
				// 既読
				MessageReadStatus.markRead(getApplicationContext(),
						String.valueOf(receiverId));
			}
		};
		// The task runs later on the shared queue, so stopSelf below may run before the open log
		// and read marking finish.
		TaskQueue.getInstance(getApplicationContext()).enqueueFirst(task);
		stopSelf();
		return Service.START_STICKY_COMPATIBILITY;
	}
}
