/*
 * Keeps push topic subscriptions in a private preferences file, with one key per topic kind.
 * Single topics are nullable strings that read as null when unset, while brand and children topics
 * are string sets that read as empty. Every property read and write goes straight to the file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PushTopicStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("sky-visit-push-topics", Context.MODE_PRIVATE)
    var areaTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "areaTopicSubscription")
    var amedasTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "amedasTopicSubscription")
    var groupTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "groupTopicSubscription")
    var birthMonthTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "birthMonthTopicSubscription")
    var genderTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "genderTopicSubscription")
    var brandTopics: Set<String> by PreferenceFactory.stringSetPreference(preferences, "brandTopicSubscriptions")
    var childrenTopics: Set<String> by PreferenceFactory.stringSetPreference(preferences, "childrenTopicSubscriptions")
    var adultTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "adultTopicSubscription")
    var memberTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "memberTopicSubscription")

    /**
     * Removes every key in this file, so all properties read back as null or empty sets. The
     * change is written asynchronously by apply.
     */
    fun clear() {
        preferences.edit().apply {
            clear()
        }.apply()
    }
}
