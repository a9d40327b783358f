/*
 * Handles completion of a Task whose log lines describe the FCM token lookup. A failed task is
 * only logged. A successful task has its result logged and is handed on to
 * SyncPushTokenCompletion, along with the stored member type, LoginUsecase and token string.
 */
package app.login.usecase;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.co.syvarel.model.api.MemberType;

import yl.g;

public final class TokenCompleteListener implements OnCompleteListener {

	public final MemberType memberType;
	public final LoginUsecase repository;
	public final String token;

	public TokenCompleteListener(MemberType memberType, LoginUsecase repository, String token) {
		this.memberType = memberType;
		this.repository = repository;
		this.token = token;
	}

	@Override
	public final void onComplete(Task task) {
		String token = this.token;
		MemberType memberType = this.memberType;
		g.f(memberType, "$memberType");
		LoginUsecase repository = this.repository;
		g.f(repository, "this$0");
		g.f(task, "task");
		// On failure nothing else runs, so no sync is attempted for this result.
		if (!task.isSuccessful()) {
			Log.d("★fcm", "FirebaseMessaging.getInstance().token.addOnCompleteListener not isSuccessful");
		} else {
			Log.d("★fcm", "FirebaseMessaging.getInstance().token.addOnCompleteListener token=" + task.getResult());
			// SyncPushTokenCompletion takes the user id third, and the finished task through onComplete.
			new SyncPushTokenCompletion(memberType, repository, token).onComplete(task);
		}
	}
}
