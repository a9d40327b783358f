package app.consols

/**
 * Retrofit service built by RetrofitServiceProvider and injected into AccountRepository; the app
 * calls no endpoint of it.
 */
interface ConsolsCouponApi
