/*
 * Subclasses CheckEReceiptMyMenuHiddenUseCase, passing the receipt repository to its constructor.
 */
package account.information

import infra.ReceiptRepository

class ReceiptRepositoryHolder(private val receiptRepository: ReceiptRepository) : CheckEReceiptMyMenuHiddenUseCase(receiptRepository)
