package app.payment.usecase

/**
 * Supplies the base URL and user id that BuildRPointLinkCoroutine reads.
 */
class RPointLinkDependencies (
    apiConstant: app.api2.ConfigSource,
    accountPreference: app.prefs.AccountStore
) {
    val apiConstant: app.api2.ConfigSource = apiConstant
    val accountPreference: app.prefs.AccountStore = accountPreference
}
