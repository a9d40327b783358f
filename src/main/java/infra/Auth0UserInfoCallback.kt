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

// Builds a Userbase from the Auth0 profile and, when present, its user metadata map
internal class Auth0UserInfoCallback(
    private val repository: AccountRepository,
    private val continuation: Continuation<Userbase>
) : i3.a_2<m3.a_2, AuthenticationException> {
    /**
     * The exception is rethrown from the suspended call waiting on this continuation.
     */
    override fun a(e: AuthenticationException) {
        continuation.resumeWithException(e)
    }

    /**
     * Each branch resumes exactly once, because a second resume would throw IllegalStateException.
     */
    override fun onSuccess(userInfo: m3.a_2) {
        hq.a_2.a.a("AuthenticationAPIClient(auth0).userInfo(accessToken): onSuccess")

        // Missing metadata becomes an empty map, which leads to the id-and-email-only branch.
        val metadata: Map<String, Any?> = userInfo.g?.toMap() ?: mapOf()
        // The fallback key is used only when the primary value is absent or not a map.
        val userMetaMap = (metadata[repository.appConfig.userMetaKey()] as? Map<*, *>)
            ?: metadata[repository.appConfig.userMetaFallbackKey()] as? Map<*, *>

        if (userMetaMap == null) {
            continuation.resume(
                Userbase(
                    id = userInfo.a(),
                    email = userInfo.e
                )
            )
        } else {
            Log.d("userMeta", "userMeta=$userMetaMap")
            // A missing, non-string or blank birthday gives null and is never parsed.
            val birthday: xp.e_2? =
                (userMetaMap["birthday"] as? String)?.takeIf { it.isNotBlank() }
                    ?.let { zp.b_2.h.c(it, xp.e_2.i) }
            val createDate: xp.f_2? =
                (userMetaMap["createdate"] as? String)?.takeIf { it.isNotBlank() }
                    ?.let { xp.s_2.Q(it, zp.b_2.l.f(xp.p_2.v())).d }
            // Fields use as? casts, so a wrong type gives null instead of throwing. For example,
            // an Int skid becomes null because only Double is accepted.
            continuation.resume(
                Userbase(
                    id = userInfo.a(),
                    email = userInfo.e,
                    memberType = MemberType.MEMBER,
                    companyId = userMetaMap["area"] as? String,
                    brandId = userMetaMap["brand"] as? String,
                    nickName = userMetaMap["nick_name"] as? String,
                    birthMonth = userMetaMap["birthmonth"] as? String,
                    children = parseChildren(userMetaMap["children"] as? String ?: ""),
                    gender = (userMetaMap["gender"] as? String ?: "").toAccountGender(),
                    phoneNumber = userMetaMap["phone"] as? String,
                    smsNumber = userMetaMap["phone_sms"] as? String,
                    firstName = userMetaMap["first_name"] as? String,
                    firstNameKana = userMetaMap["first_name_kana"] as? String,
                    lastName = userMetaMap["last_name"] as? String,
                    lastNameKana = userMetaMap["last_name_kana"] as? String,
                    lastLoggedInAt = xp.f_2.L(),
                    credentialRefreshedAt = xp.f_2.L(),
                    storeId = userMetaMap["group_id"] as? String,
                    os = userMetaMap["device"] as? String,
                    accountId = userMetaMap["name"] as? String,
                    nameKana = userMetaMap["name_kana"] as? String,
                    birthday = birthday,
                    createDate = createDate,
                    skId = userMetaMap["skid"] as? Double,
                )
            )
        }
    }

}
