package infra

/**
 * The token is read from the session on every call, not captured once.
 */
suspend inline fun SmilePointRepository.grantInitialPoint() : ApiResponseSingle<InitialPointGrantResponse> {
	val accessToken = session.auth0AccessToken2
	return api.grantInitialPoint(accessToken)
}
