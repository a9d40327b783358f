/*
 * Turns Auth0's callback-style user-info request into a coroutine result by resuming the given
 * Continuation once, with either the error or a Userbase. On success it looks for a nested
 * user-metadata map under a configured key, then under a fallback key. Without such a map, only
 * the id and email are filled in. With one, it copies string fields, parses the two date fields
 * leniently and converts children and gender through helper functions.
 */
package infra

import android.util.Log
import children.parseChildren
import com.auth0.android.authentication.AuthenticationException
import gender.toAccountGender
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.auth0.android.callback.Callback
import com.auth0.android.result.UserProfile
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import timber.log.Timber

// Builds a Userbase from the Auth0 profile and, when present, its user metadata map
internal class Auth0UserInfoCallback(
    private val repository: AccountRepository,
    private val continuation: Continuation<Userbase>
) : Callback<UserProfile, AuthenticationException> {
    /**
     * The Auth0 error is rethrown at the suspended caller's resume point.
     */
    override fun onFailure(e: AuthenticationException) {
        continuation.resumeWithException(e)
    }

    override fun onSuccess(userInfo: UserProfile) {
        Timber.d("AuthenticationAPIClient(auth0).userInfo(accessToken): onSuccess")

        // The map lookups below read from this copy, so an absent extra-info result is treated the
        // same as having no metadata.
        val metadata: Map<String, Any?> = userInfo.getExtraInfo().toMap() ?: mapOf()
        // The primary key wins whenever its value is a map; a value of any other type counts as
        // absent, so the fallback key is tried.
        val userMetaMap = (metadata[repository.appConfig.userMetaKey()] as? Map<*, *>)
            ?: metadata[repository.appConfig.userMetaFallbackKey()] as? Map<*, *>

        // Without metadata, memberType and every other field keep Userbase's own defaults.
        if (userMetaMap == null) {
            continuation.resume(
                Userbase(
                    userId = userInfo.getId(),
                    loginId = userInfo.email
                )
            )
        } else {
            Log.d("userMeta", "userMeta=$userMetaMap")
            val birthday: LocalDate? =
                (userMetaMap["birthday"] as? String)?.takeIf { it.isNotBlank() }
                    ?.let {
                        // A malformed date yields null instead of failing the whole callback, e.g.
                        // "2000-01-31" parses but "2000/01/31" becomes null.
                        try {
                            LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE)
                        } catch (e: DateTimeParseException) {
                            null
                        }
                    }
            val createDate: LocalDateTime? =
                (userMetaMap["createdate"] as? String)?.takeIf { it.isNotBlank() }
                    ?.let {
                        try {
                            // toLocalDateTime drops the zone, keeping only the parsed wall-clock
                            // date and time.
                            ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault())).toLocalDateTime()
                        } catch (e: DateTimeParseException) {
                            null
                        }
                    }
            // memberType is set to MEMBER only on this branch. loginTime and updatedate come from
            // two separate now() calls. skid is kept only when the stored value is a Double; an
            // Int value becomes null.
            continuation.resume(
                Userbase(
                    userId = userInfo.getId(),
                    loginId = userInfo.email,
                    memberType = MemberType.MEMBER,
                    area = userMetaMap["area"] as? String,
                    brand = userMetaMap["brand"] as? String,
                    nickName = userMetaMap["nick_name"] as? String,
                    birthmonth = userMetaMap["birthmonth"] as? String,
                    children = parseChildren(userMetaMap["children"] as? String ?: ""),
                    gender = (userMetaMap["gender"] as? String ?: "").toAccountGender(),
                    phone = userMetaMap["phone"] as? String,
                    phoneSMS = userMetaMap["phone_sms"] as? String,
                    first_name = userMetaMap["first_name"] as? String,
                    first_name_kana = userMetaMap["first_name_kana"] as? String,
                    last_name = userMetaMap["last_name"] as? String,
                    last_name_kana = userMetaMap["last_name_kana"] as? String,
                    loginTime = LocalDateTime.now(),
                    updatedate = LocalDateTime.now(),
                    groupId = userMetaMap["group_id"] as? String,
                    device = userMetaMap["device"] as? String,
                    name = userMetaMap["name"] as? String,
                    name_kana = userMetaMap["name_kana"] as? String,
                    birthday = birthday,
                    createdate = createDate,
                    skid = userMetaMap["skid"] as? Double,
                )
            )
        }
    }

}
