/*
 * Resolves the Firebase dynamic link carried by an activity's intent and reports it to analytics,
 * either at once or later. For users the preference store marks as existing, receive records a
 * DYNAMIC_LINKS_EXISTING event and, when the link has a "url" query parameter, opens that URL and
 * finishes the activity. For other users it only stores the link string in preferences. record
 * later reads that stored string, records a DYNAMIC_LINKS_FIRST event and clears it, and
 * isReceived reports whether a link is pending, so receive must run first.
 */
package jp.co.syvarel.app.gusto.analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import jp.co.syvarel.app.gusto.App
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.repository.PreferenceStore

class DynamicLinksAnalytics(private val analyticsClient: IAnalyticsClient,
                            private val sharedPreferenceRepository: PreferenceStore) {

  /**
   * The success listener is registered with the activity, so Play services removes it when that
   * activity stops and a late result is then not handled.
   */
  fun receive(activity: Activity) {
    FirebaseDynamicLinks
            .getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(activity, OnSuccessListener<PendingDynamicLinkData>{ data ->
              if (data != null) {
                // A result with no link ends the listener without recording or saving anything.
                val uri = data.link ?: return@OnSuccessListener

                if (sharedPreferenceRepository.isExistingUser()) { // existing users are recorded now, otherwise the link is kept for record()
                  analyticsClient.recordDynamicLink(AnalyticsEventType.DYNAMIC_LINKS_EXISTING, uri)
                  // redirect url カスタムパラメータ
                  val redirectUrl = uri.getQueryParameter("url")
                  if (!TextUtils.isEmpty(redirectUrl)) {
                    // The redirect goes out as an ACTION_VIEW run intent whose data is the "url"
                    // value, and finishing the activity afterwards leaves the redirect target in
                    // its place.
                    val intent = IntentAction.createRunIntent(activity)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(redirectUrl)
                    App.context.startActivity(intent)
                    activity.finish()
                  }
                } else {
                  // The full link, query included, is kept so record() can rebuild the Uri and
                  // read its campaign parameters from it.
                  sharedPreferenceRepository.saveDynamicLink(uri.toString())
                }
              }
            })
            .addOnFailureListener(OnFailureListener { it.printStackTrace() })

  }

  fun record() {
    val uri = Uri.parse(sharedPreferenceRepository.getDynamicLink())

    if (uri != null) {
      analyticsClient.recordDynamicLink(AnalyticsEventType.DYNAMIC_LINKS_FIRST, uri)
      // Saving an empty string makes isReceived() return false until receive stores another link.
      sharedPreferenceRepository.saveDynamicLink("")
    }
  }

  /**
   * A stored value of only whitespace also counts as no link.
   */
  fun isReceived(): Boolean = sharedPreferenceRepository.getDynamicLink().isNotBlank()
}
