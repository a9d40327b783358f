package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps push topic subscriptions in their own preferences file, so clear() removes only these
 * keys.
 */
class PushTopicStore(context: Context) : StringPrefStore {
    private val preferences: SharedPreferences = context.getSharedPreferences("sky-visit-push-topics", Context.MODE_PRIVATE)
    /**
     * Single topics read back as null until they are set, and assigning null removes the key.
     */
    override var areaTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "areaTopicSubscription")
    override var amedasTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "amedasTopicSubscription")
    override var groupTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "groupTopicSubscription")
    override var birthMonthTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "birthMonthTopicSubscription")
    override var genderTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "genderTopicSubscription")
    /**
     * Topic sets read back as empty until they are set. Assign a new set rather than changing the
     * one returned.
     */
    override var brandTopics: Set<String> by PreferenceFactory.stringSetPreference(preferences, "brandTopicSubscriptions")
    override var childrenTopics: Set<String> by PreferenceFactory.stringSetPreference(preferences, "childrenTopicSubscriptions")
    override var adultTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "adultTopicSubscription")
    override var memberTopic: String? by PreferenceFactory.nullableStringPreference(preferences, "memberTopicSubscription")

    override fun clear() {
        preferences.edit().apply {
            clear()
        }.apply()
    }
}
