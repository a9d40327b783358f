package account.information

import infra.ReceiptRepository

/**
 * Whether the e-receipt entry of the my-page menu is hidden (the remote-config flag the receipt
 * repository follows).
 */
open class CheckEReceiptMyMenuHiddenUseCase(
    val repository: ReceiptRepository,
)
