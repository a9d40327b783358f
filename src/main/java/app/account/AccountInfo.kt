package app.account

import reference.CloseableReference
import status.AccountStatus

interface AccountInfo {
    fun getName(): String
    fun getStatus(): AccountStatus
    fun getProfile(): CloseableReference?
    fun reload()
}
