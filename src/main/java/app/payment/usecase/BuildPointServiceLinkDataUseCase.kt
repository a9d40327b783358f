package app.payment.usecase

import app.api2.ConfigSource
import app.prefs.AccountStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BuildPointServiceLinkDataUseCase(
    val apiConstant: ConfigSource,
    val accountPreference: AccountStore,
) {
    /**
     * Fixed to IO. buildPointServiceLink switches to Dispatchers.IO itself.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
