/*
 * Outcome of a calculation request: Success wraps the response, and each Failure case is a
 * data-free singleton told apart by its type.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.mobilepayment.CalculationResponse

sealed interface CalculationResult {

    data class Success(val calculation: CalculationResponse) : CalculationResult

    sealed interface Failure : CalculationResult {
        object AlreadyPaid : Failure
        object Expired : Failure
        object Internal : Failure
        object Unexpected : Failure
    }

}
