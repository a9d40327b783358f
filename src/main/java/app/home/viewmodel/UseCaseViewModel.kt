/*
 * Exposes the anonymous coupon policy's enabled value unchanged as uiState.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.preference.AnonymousCouponPolicy

class UseCaseViewModel(val useCase: AnonymousCouponPolicy) : ViewModel() {
    val uiState = useCase.enabled
}
