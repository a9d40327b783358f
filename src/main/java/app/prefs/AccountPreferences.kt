/*
 * Keeps the account's tokens, ids, flags, dates and point totals in one private SharedPreferences
 * file and exposes them as AccountStore properties. Each property is delegated to a
 * PreferenceFactory helper bound to that file and a fixed key, so reads and writes go through the
 * file rather than through fields held in this object.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.model.PointDisplayType
import org.threeten.bp.LocalDate

/**
 * Concrete implementation of `AccountStore` for required get/set preferences.
 * */
class AccountPreferences(context: Context) : AccountStore {

    /**
     * MODE_PRIVATE limits the file to this app; every delegate below and getSessionKey use this
     * one instance, which is why clear() reaches all of them.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "sky-visit-account",
            Context.MODE_PRIVATE
        )

    override var idToken: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "idToken"
    )

    override var loginToken: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "loginToken"
    )

    override var userId: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "userId"
    )

    override var favoriteBrandIds: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "favoriteBrandIds"
    )

    override var isSessionExpiredOnWebView: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isSessionExpiredOnWebView",
        false
    )

    override var pointCardDisplayStatus: PointDisplayType by PreferenceFactory.enumPreference(
        sharedPreferences,
        "pointCardDisplayStatus",
        PointDisplayType.NONE
    )

    override var isTPointTermsCompleted: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isTPointTermsCompleted",
        false
    )
        /**
         * The setter is private, so outside code can set the flag only through
         * setTPointTermsCompleted, which only ever writes true; this matches the read-only val the
         * interface declares.
         */
        private set

    override var auth0AccessToken: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "auth0AccessToken"
    )

    override var auth0RefreshToken: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "auth0RefreshToken"
    )

    override var luxuryMemberId: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "luxuryMemberId"
    )

    override var luxuryGuestId: String by PreferenceFactory.stringPreference(
        sharedPreferences,
        "luxuryGuestId"
    )

    override var luxuryCreatedate: LocalDate by PreferenceFactory.localDatePreference(
        sharedPreferences,
        "luxuryCreatedate"
    )

    override var userTypeMember: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "userTypeMember",
        false
    )

    /**
     * The key differs from the property name, and the key alone decides which saved value is read,
     * so changing it would orphan values already written; isReceivedInitialPoint below is likewise
     * stored as isReceivedPoint.
     */
    override var isPushSmilePointTokenSuccessfully: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isPushSyvarelPointTokenSuccessfully",
        false
    )

    override var isDisplayPopupSyvarelPointTransferFailure: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isDisplayPopupSyvarelPointTransferFailure",
        false
    )

    override var isReceivedInitialPoint: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isReceivedPoint",
        false
    )

    override var isDoNotDisplayNextTimeConfirmPhone: Boolean by PreferenceFactory.booleanPreference(
        sharedPreferences,
        "isDoNotDisplayNextTimeConfirmPhone",
        false
    )

    override var lastShowConfirmPhoneSMSTimestamp: LocalDate by PreferenceFactory.localDatePreference(
        sharedPreferences,
        "lastShowConfirmPhoneSMSTimestamp"
    )

    override var totalGuestSyvarelPoint: Long by PreferenceFactory.longPreference(
        sharedPreferences,
        "totalGuestSyvarelPoint",
        0L
    )

    override var lastUsePointService: String? by PreferenceFactory.nullableStringPreference(
        sharedPreferences,
        "lastUsePointService"
    )

    /**
     * Read with a null default, and this class has no setter for it, so it returns null until
     * something else writes sessionKey into this file.
     */
    override fun getSessionKey(): String? = sharedPreferences.getString("sessionKey", null)

    override fun setTPointTermsCompleted() { isTPointTermsCompleted = true }

    override fun clear() {
        val transactionSharedPreference = sharedPreferences.edit()
        transactionSharedPreference.clear()
        // apply() updates the in-memory state at once and writes to disk in the background, so
        // reads right after clear() already miss the removed keys.
        transactionSharedPreference.apply()
    }

    override fun registerOnSharedPreferenceChangeListener(observer: SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences holds registered listeners only weakly, so the caller must keep its
        // own reference to the observer for callbacks to keep arriving.
        sharedPreferences.registerOnSharedPreferenceChangeListener(observer)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
