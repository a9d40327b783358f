/*
 * Builds the Android intents that open MainActivity for an action described by a type string and a
 * URL, and classifies those type strings. Implementers supply type and url. action() picks a
 * branch by type and passes it to createIntent. createNotificationIntent wraps the same intent in
 * a PendingIntent. Every type check compares against a lowercase TYPE name with exact,
 * case-sensitive equality, so a type only matches when it is lowercase.
 */
package jp.co.syvarel.app.gusto.entity.action

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.BrandCode
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.ui.main.MainActivity
import java.util.Locale

interface IntentAction {

    companion object {

        public val QUERY_BRAND = "brand"

        public val QUERY_CODE = "code"

        public val EXTRA_ACTION_TYPE = "actionType"

        val EXTRA_LINK = "link"

        val EXTRA_BRAND_CODE = "brand_code"

        val EXTRAS_PP_NOTIFICATION_ID = "id"

        /**
         * This key is the same "id" string as EXTRAS_PP_NOTIFICATION_ID, so on one intent both
         * constants read and write the same extra.
         */
        val EXTRAS_ANALYTICS_ID = "id"
        val EXTRAS_FROM_BEACON_NOTIFICATION = "fromBeaconNotification"
        val EXTRAS_FROM_GEOAREA_NOTIFICATION = "fromGeoareaNotification"
        val EXTRAS_FROM_SMC_PUSH_NOTIFICATION = "fromSMCPush"

        val EXTRA_BRAND = "brand"

        /**
         * The request code is always 0 and FLAG_UPDATE_CURRENT is set. Intents that are equal
         * under Intent.filterEquals (same action, data and component; extras ignored) therefore
         * share one PendingIntent, and the latest extras replace the earlier ones.
         */
        public fun createNotificationIntent(context: Context, brand: Brand, type: String, url: String, init: ((intent: Intent) -> Unit)? = null): PendingIntent {
            return PendingIntent.getActivity(
                    context,
                    0,
                    createIntent(context, brand, type, url, init),
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * The type extra is fixed to "private" and no data URI is set. The link and brand code
         * travel only as extras.
         */
        public fun createPrivateIntent(context: Context, brandCode: BrandCode, link: LINK): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE.PRIVATE.name.toLowerCase(Locale.ROOT))
            intent.putExtra(EXTRA_LINK, link)
            intent.putExtra(EXTRA_BRAND_CODE, brandCode)
            return intent
        }

        /**
         * When url is empty, no data URI is set. init runs last, so it can overwrite any extra,
         * flag or data set above.
         */
        public fun createIntent(context: Context, brand: Brand, type: String, url: String, init: ((intent: Intent) -> Unit)? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK allows starting from a non-activity context such as a notification.
            // CLEAR_TOP finishes activities above an existing MainActivity so that it receives
            // this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(EXTRA_ACTION_TYPE, type)
            intent.putExtra(EXTRA_BRAND, brand)
            if (url.length > 0) {
                val uri = Uri.parse(url)
                intent.data = uri
            }
            init?.invoke(intent)
            return intent
        }

        /**
         * Only the flags are set, with no action, data or extras, so MainActivity opens without a
         * specific action.
         */
        public fun createRunIntent(context: Context) : Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Uppercases the string and looks it up in TYPE. A null, empty or unmatched name returns
         * false, because valueOf throws for an unmatched name and that maps to UNKNOWN. For
         * example, "web" gives WEB and true, while "tpoint" gives TPOINT and false.
         */
        public fun isActionableType(type: String?): Boolean {
            if (TextUtils.isEmpty(type)) {
                return false
            }

            var actionType: TYPE
            try {
                actionType = TYPE.valueOf(type!!.toUpperCase())
            } catch (e: Exception) {
                actionType = TYPE.UNKNOWN
            }
            return when (actionType) {
                TYPE.POST_UUID -> true
                TYPE.GET_UUID -> true
                TYPE.TRACKING_WEB -> true
                TYPE.WEB -> true
                TYPE.LINK -> true
                else -> false
            }
        }

        /**
         * A null action returns false here, whereas a null string in the overload below returns
         * true.
         */
        public fun isUnknownType(action: IntentAction?): Boolean {
            return action?.isUnKnownType() ?: false
        }

        /**
         * The string must exactly equal a lowercase enum name. "web" is known, "WEB" is unknown,
         * and "unknown" itself returns true. tpoint and private count as known here even though
         * isActionableType rejects them.
         */
        public fun isUnknownType(type: String?): Boolean {
            if (type == null) {
                return true
            } else if (type == TYPE.WEB.name.toLowerCase()) {
                return false
            } else if (type == TYPE.LINK.name.toLowerCase(Locale.ROOT)) {
                return false
            } else if (type == TYPE.TRACKING_WEB.name.toLowerCase(Locale.ROOT)) {
                return false
            } else if (type == TYPE.TCARD_COUPON.name.toLowerCase()) {
                return false
            } else if (type == TYPE.TCARD_STAMP.name.toLowerCase()) {
                return false
            } else if (type == TYPE.TPOINT.name.toLowerCase(Locale.ROOT)) {
                return false
            } else if (type == TYPE.ANPANMAN.name.toLowerCase()) {
                return false
            } else if (type == TYPE.POST_UUID.name.toLowerCase(Locale.ROOT)) {
                return false
            } else if (type == TYPE.GET_UUID.name.toLowerCase(Locale.ROOT)) {
                return false
            } else if (type == TYPE.PRIVATE.name.toLowerCase(Locale.ROOT)) {
                return false
            } else {
                return true
            }
        }

        public fun isTPointType(action: IntentAction?): Boolean {
            return action?.isTPointType() ?: false
        }

        /**
         * Returns true for tcard_coupon, anpanman and any string that isUnknownType(String) treats
         * as unknown, which includes null.
         */
        public fun isNotRequiredUrlActionType(type: String?): Boolean {
            return if (type == TYPE.TCARD_COUPON.name.toLowerCase()) {
                true
            } else if (type == TYPE.ANPANMAN.name.toLowerCase()) {
                true
            } else if (isUnknownType(type)) {
                true
            } else {
                false
            }
        }

    }

    /**
     * The lowercase form of each name is the type string stored in the EXTRA_ACTION_TYPE extra.
     */
    enum class TYPE {

        UNKNOWN,
        WEB,
        LINK,
        TRACKING_WEB,
        TCARD_COUPON,
        TCARD_STAMP,
        ANPANMAN,
        POST_UUID,
        GET_UUID,
        TPOINT,
        PRIVATE
    }

    enum class LINK {
        UNKNOWN,
        HOME,
        PRODUCT,
        COUPON,
        FAQ,
        ENQUETE,
        TPOINT,
        BRANDEDIT,
        TRACKING,
        ANPANMAN,
        POST_UUID,
        GET_UUID,
    }

    val type: String

    val url: String

    /**
     * The brand argument is used only for web, tracking_web and link. Every other matched type
     * gets NoneBrand. Unmatched types, including tpoint and private, fall to the else branch.
     */
    public fun action(context: Context, brand: Brand): Intent {
        return when {
            type == TYPE.WEB.name.toLowerCase() -> {
                //WEBアクション
                createIntent(context, brand, type, url)
            }
            type == TYPE.TRACKING_WEB.name.toLowerCase(Locale.ROOT) -> {
                //トラッキング対応WEBアクション
                createIntent(context, brand, type, url)
            }
            type == TYPE.LINK.name.toLowerCase(Locale.ROOT) -> {
                //リンクアクション
                createIntent(context, brand, type, url)
            }
            type == TYPE.TCARD_STAMP.name.toLowerCase() -> {
                //Tカードスタンプリンクアクション
                createIntent(context,  NoneBrand, type, url)
            }
            type == TYPE.TCARD_COUPON.name.toLowerCase() -> {
                //Tカードクーポンリンクアクション
                createIntent(context,  NoneBrand, type, url)
            }
            type == TYPE.ANPANMAN.name.toLowerCase() -> {
                //アンパンマンリンクアクション
                createIntent(context,  NoneBrand, type, url)
            }
            type == TYPE.POST_UUID.name.toLowerCase(Locale.ROOT) -> {
                //POSTパラメータ付加リンクアクション
                createIntent(context,  NoneBrand, type, url)
            }
            type == TYPE.GET_UUID.name.toLowerCase(Locale.ROOT) -> {
                //クエリパラメータ付加リンクアクション(GET)
               createIntent(context,  NoneBrand, type, url)
            }
            else -> {
               createIntent(context, NoneBrand, TYPE.UNKNOWN.name.toLowerCase(), url)
            }
        }
    }

    /**
     * Passes this action's own type and url to the companion builder.
     */
    public fun createNotificationIntent(context: Context, brand: Brand, init: ((intent: Intent) -> Unit)? = null): PendingIntent {
        return Companion.createNotificationIntent(context, brand, type, url, init)
    }

    /**
     * Uri.parse does not validate, so any url string yields a Uri, including an empty one.
     */
    fun createUri(): Uri {
        return Uri.parse(url)
    }

    public fun isUnKnownType(): Boolean {
        // Both the type and the parsed url go to MainPageAction.type, and only an UNKNOWN result
        // counts as unknown.
        return MainPageAction.type(type, createUri()) == TYPE.UNKNOWN
    }

    public fun isTPointType(): Boolean {
        // Passes null instead of a URI, so only the type string is given to MainPageAction.type.
        return MainPageAction.type(type, null) == TYPE.TPOINT
    }

}
