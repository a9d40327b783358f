/*
 * Keeps the device's FCM topic subscriptions in step with the brand and children settings. Each
 * setting value is turned into a topic name through a formatted string resource and compared with
 * the set saved in PushTopicStore. Only the difference is subscribed or unsubscribed, and the new
 * set is then saved. Requests are fire-and-forget: their outcomes are only logged, and the stored
 * set is replaced even if a request later fails.
 */
package app.push

import android.content.Context
import androidx.annotation.StringRes
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.Children
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import app.prefs.PushTopicStore

/**
 * FirebaseCloudMessagingのトピック取り扱い。
 */
class PushTopic(
    internal val context: Context,
    internal val pushTopicPreference: PushTopicStore,
) {
    private val messaging: FirebaseMessaging = FirebaseMessaging.getInstance()

    /**
     * A null or blank argument gives null, which the callers' mapNotNull drops; otherwise the
     * argument fills the resource's format slot.
     */
    internal fun localizedTopicName(@StringRes id: Int, formatArg: String?): String? =
        formatArg?.takeIf { !it.isBlank() }?.let { context.getString(id, it) }

    /**
     * Equal values return early with no request; otherwise the old topic is unsubscribed and the
     * new one subscribed, and a null side is skipped.
     */
    fun updateTopic(previous: String?, current: String?): String? {
        if (previous == current) return previous
        val messaging = messaging
        previous?.let { unsubscribeTopic(messaging, it) }
        current?.let { subscribeTopic(messaging, it) }
        return current
    }

    /**
     * 2つのsetを1度に比較し、分散処理で処理する。
     *
     * 追加分を購読し、削除分を購読解除して、新しいsetを返す。
     */
    private suspend fun syncTopicSubscriptions(
        oldSet: Set<String>,
        newSet: Set<String>,
    ):Set<String>{
        if(oldSet == newSet) return oldSet

        // Despite its name, changedSet becomes the intersection; for example, old {a,b} and new
        // {b,c} keep {b}, subscribe {c} and unsubscribe {a}.
        val changedSet = newSet.toMutableSet()
        changedSet.retainAll(oldSet)
        val subSet = newSet - changedSet
        val unsubSet = oldSet - changedSet

        coroutineScope {
            val messaging = this@PushTopic.messaging

            // Each async only starts a Firebase Task and returns, so awaitAll waits for the
            // requests to be issued, not for them to finish.
            val tasks = subSet.map { target ->
                async {
                    subscribeTopic(messaging, target)
                }
            } + unsubSet.map { target ->
                async {
                    unsubscribeTopic(messaging, target)
                }
            }

            tasks.awaitAll()
        }
        return newSet
    }

    suspend fun updateBrandTopic(brandList: List<String?>) {
        pushTopicPreference.brandTopics = (syncTopicSubscriptions(
            pushTopicPreference.brandTopics,
            brandList.mapNotNull {
                localizedTopicName(R.string.notification_topic_brand, it)
            }.toSet()
        )
        )
    }

    suspend fun updateChildTopic(it: Children?) {
        pushTopicPreference.childrenTopics = syncTopicSubscriptions(
            pushTopicPreference.childrenTopics,
            when(it) {
                Children.EMPTY , null -> emptyList()
                Children.UNDER_6 -> listOf(Children.UNDER_6.value)
                Children._6_TO_9 -> listOf(Children._6_TO_9.value)
                Children.UNDER_6_AND_6_TO_9 ->
                    listOf(
                        Children.UNDER_6.value,
                        Children._6_TO_9.value
                    )
            }.mapNotNull {
                localizedTopicName(R.string.notification_topic_children, it)
            }.toSet()
        )
    }

    companion object {
        private fun unsubscribeTopic(messaging: FirebaseMessaging, s: String) {
            messaging.unsubscribeFromTopic(s)
                .addOnSuccessListener { _: Void? ->
                    Logger.logger.e("Update FCM Topic unsubscribe success: $s")
                }.addOnFailureListener {
                    Logger.logger.e("Update FCM Topic unsubscribe failure: $s")
                }
        }

        private fun subscribeTopic(messaging: FirebaseMessaging, s: String) {
            messaging.subscribeToTopic(s)
                .addOnSuccessListener { _: Void? ->
                    Logger.logger.e("Update FCM Topic subscribe success: $s")
                }.addOnFailureListener {
                    Logger.logger.e("Update FCM Topic subscribe failure: $s")
                }
        }
    }
}
