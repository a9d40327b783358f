/*
 * Groups an ID token, a login token and a user ID as one immutable value.
 */
package app.coupon5

data class AuthData(
    val idToken: String,
    val loginToken: String,
    val userId: String,
)
