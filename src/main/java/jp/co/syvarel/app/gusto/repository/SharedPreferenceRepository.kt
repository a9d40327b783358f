/*
 * Keeps app settings in SharedPreferences through Kotpref, in a file named from the package name
 * plus "_preferences", and implements PreferenceStore. Flags, strings and timestamps map to one
 * key each. Brand code lists and notification histories are stored as JSON strings, and typed
 * properties parse them with Gson on every get and serialize them on every set. The keys are
 * independent of property names, so renaming a property keeps stored data, but changing a key
 * string loses it.
 */
package jp.co.syvarel.app.gusto.repository

import com.chibatching.kotpref.KotprefModel
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.co.syvarel.app.gusto.entity.brand.EnabledBrands
import jp.co.syvarel.app.gusto.entity.brand.ExcludedBrandCodes
import jp.co.syvarel.app.gusto.entity.brand.SortedBrandCodes
import jp.co.syvarel.app.gusto.entity.notificationhistory.NotificationHistories

object SharedPreferenceRepository: KotprefModel(), PreferenceStore {
    override val kotprefName: String = context.packageName + "_preferences"

    /**
     * This must stay above the delegated properties, because their defaults call gson.toJson and
     * object initializers run in declaration order. Moved lower, it would still be null when those
     * defaults are built. UPPER_CAMEL_CASE naming makes stored JSON field names start uppercase,
     * so changing the policy would leave older stored values parsing without those fields.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()

    override var skFirstFlowEnded by booleanPref(default = false, key = "sk_first_flow_ended")

    override var enqueteEnded by booleanPref(default = false, key = "sk_enquete_ended")

    var excludedBrandCodesValue by stringPref(default = gson.toJson(ExcludedBrandCodes(listOf())), key = "excluded_brand_codes_value")
    /**
     * Nothing is cached, so each read parses the stored string again, and callers should read once
     * and keep the result.
     */
    override var excludedBrandCodes: ExcludedBrandCodes
        get() = gson.fromJson(excludedBrandCodesValue, ExcludedBrandCodes::class.java)
        set(value) {
            excludedBrandCodesValue = gson.toJson(value)
        }

    /**
     * Until something is saved, the default is every code in EnabledBrands.codes, in that order.
     */
    var sortedBrandCodesValue by stringPref(default = gson.toJson(SortedBrandCodes(EnabledBrands.codes)), key = "sorted_brand_codes_value")
    // Same key as sortedBrandCodesValue, but reads blank when nothing has been stored yet
    override var sortedBrandCodesValueDefaultBlank by stringPref("", key = "sorted_brand_codes_value")
    override var sortedBrandCodes: SortedBrandCodes
        get() = gson.fromJson(sortedBrandCodesValue, SortedBrandCodes::class.java)
        set(value) {
            sortedBrandCodesValue = gson.toJson(value)
        }

    override var dynamicLinksUrl by stringPref(key = "dynamic_links_params")

    var notificationHistoriesValue by stringPref(default = gson.toJson(NotificationHistories(listOf())), key = "notification_histories_value")
    override var notificationHistories: NotificationHistories
        get() = gson.fromJson(notificationHistoriesValue, NotificationHistories::class.java)
        set(value) {
            notificationHistoriesValue = gson.toJson(value)
        }

    /**
     * The default of true means a fresh install treats its histories as already read.
     */
    override var notificationHistoriesRead by booleanPref(default = true, key = "notification_histories_read")

    override var notificationEnabled by booleanPref(default = true, key = "notification_enabled")

    override var gcmRegistrationId by stringPref(key = "gcm_registration_id")

    override var firstFlowEnded by booleanPref(key = "first_flow_ended")

    override var versionCode by stringPref(key = "version_code")

    /**
     * The default of true means evvetro features count as enabled until turned off, while
     * evveTroWorking below starts at false.
     */
    override var evveTroEnabled by booleanPref(default = true, key = "profile_passport_enabled")

    override var evveTroWorking by booleanPref(default = false, key = "profile_passport_working")

    /**
     * Both timestamps read as 0L until a value is stored.
     */
    override var showLoginPopupTimestamp by longPref(default = 0L, key = "show_login_popup_timestamp")

    override var firstShowLoginPopupTimestamp by longPref(default = 0L, key = "first_show_login_popup_timestamp")

    override var finishSignUp by booleanPref(default = false, key = "finish_sign_up")
}
