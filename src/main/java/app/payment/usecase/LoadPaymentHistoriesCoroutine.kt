/*
 * Loads the receipt history and reports the outcome through one of three callbacks: onSuccess with
 * rows joined to their stores and brands, onError when the receipt load fails, or onComplete when
 * the receipts are unavailable. When there is no session and no stores are saved yet, it first
 * fetches the stores brand by brand into the store source. This lets the later shop-code lookup
 * find them.
 */
package app.payment.usecase

import app.analytics3.AnalyticsEvent
import jp.co.syvarel.payment.model.PaymentHistoryData
import results.ReceiptHistoriesResult

suspend fun loadPaymentHistories(
    useCase: LoadPaymentHistoriesUseCase,
    onSuccess: (PaymentHistoryData) -> Unit,
    onError: (Throwable?) -> Unit,
    onComplete: () -> Unit,
) {
    // 未ログインの場合は自動ログインを試みる。
    val storeRepository = useCase.storeRepository
    val accountPrefs = storeRepository.userPreferences
    if (!accountPrefs.hasSession()) {
        // Stores are fetched and saved per brand only when none are stored yet.
        val guestId = if (storeRepository.authStore.hasStores()) {
            // ログイン成功
            accountPrefs.getCustomerId()
        } else {
            // ログイン失敗
            // ブランドごとに店舗情報を取得し、アカウントストアに保存する。
            var hasError = false
            val versionedBrands = useCase.splashRepository.masterDataApi.getBrands()
            // A brand whose store fetch fails is logged to analytics and skipped, and the loop
            // goes on with the remaining brands.
            versionedBrands.list.forEach { brand ->
                runCatching {
                    useCase.splashRepository.masterDataApi.getStores(brand.id)
                }.onFailure {
                    useCase.analytics.addConfig(AnalyticsEvent.ReceiptStoreFailed(brand.id, it.toString()))
                    hasError = true
                }.getOrNull()?.let { versionedStores ->
                    useCase.splashRepository.storeSource.insertStores(
                        brand.id,
                        versionedStores.list,
                    )
                }
            }
            if (hasError) {
                null
            } else {
                accountPrefs.getCustomerId()
            }
        }
    }

    val brands = useCase.brandRepository.loadBrands()
    val receipts = useCase.receiptRepository.getReceiptHistories()
    // Failed and Unavailable return from the function early, so only Loaded results reach the
    // mapping and onSuccess.
    val histories = when (receipts) {
        is ReceiptHistoriesResult.Loaded -> receipts.response.histories
        is ReceiptHistoriesResult.Failed -> {
            onError(receipts.error)
            return
        }

        is ReceiptHistoriesResult.Unavailable -> {
            onComplete()
            return
        }
    }.map { history ->
        // 店舗情報（全体）からレシート履歴に紐づく店舗を検索し、取得ができればブランドを取得する。
        val store = storeRepository.authStore.getStoreByShopCd(history.branchCode)
        // If no store matches the branch code, or no brand matches the store's brand id, the row
        // keeps a null store or brand instead of being dropped.
        val brand = brands.firstOrNull { brand -> brand.id == store?.brandId }
        PaymentHistoryData.PaymentHistoryRow(history, store, brand)
    }

    onSuccess(
        PaymentHistoryData(
            histories = histories,
            brandMap = brands.mapNotNull { brand ->
                brand.code.takeIf { it.isNotEmpty() }?.run { this to brand }
            }.toMap(),
        ),
    )
}
