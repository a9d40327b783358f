/*
 * Declares the contract for an account's name, member status, optional profile reference and
 * reload.
 */
package app.account

import com.facebook.common.references.CloseableReference
import jp.co.syvarel.model.api.MemberType

interface AccountInfo {
    fun getName(): String
    fun getStatus(): MemberType
    fun getProfile(): CloseableReference<*>?
    fun reload()
}
