package app.tpoint

import infra.TPointRepository

// The names the T-point use case calls on its repository, joined to the repository's members.

/** The T-point pages' addresses and the key that ties a T-login round trip to this member. */
class TPointApiConstant(private val repository: TPointRepository) {
    fun getTPointUrl() = repository.tokenStore.pointServiceBaseUrl()
    fun getAuthUrl() = repository.tokenStore.getAuthUrl()
    fun getSessionKey() = repository.appIdProvider.userId
}

val TPointRepository.apiConstant get() = TPointApiConstant(this)

suspend fun TPointRepository.requestTLoginAuth(tokenKey: String, authKey: String) = checkTLoginIdAuth(tokenKey, authKey)

suspend fun TPointRepository.registerTLogin(tlsc: String, accessTkn: String) = requestTLoginLink(tlsc, accessTkn)
