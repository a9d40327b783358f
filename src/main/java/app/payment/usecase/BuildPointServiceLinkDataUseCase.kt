package app.payment.usecase

import app.api2.ConfigSource
import app.prefs.AccountStore
import jp.co.syvarel.payment.model.ExternalPointService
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

    /**
     * The linking page of the service and the query to post to it.
     */
    suspend operator fun invoke(type: ExternalPointService) = buildPointServiceLink(this, type)
}
