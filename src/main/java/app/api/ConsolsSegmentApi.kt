package app.api

/**
 * Retrofit service built by RetrofitServiceProvider and injected into AccountRepository; the app
 * calls no endpoint of it.
 */
interface ConsolsSegmentApi
