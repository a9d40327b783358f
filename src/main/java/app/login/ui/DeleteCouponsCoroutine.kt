/*
 * Deletes basket coupons and then first-time coupons in the background, and ignores any failure.
 */
package app.login.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LoginInputViewModel.deleteCoupons() {
    viewModelScope.launch {
        // 失敗しても結果は使わない
        runCatching {
            usecase.deleteAllCouponsInBasket()
            // This is skipped if the basket deletion throws, because both calls share one
            // runCatching.
            usecase.deleteAllFirstTimeCoupons()
        }
    }
}
