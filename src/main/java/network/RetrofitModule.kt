package network

/**
 * The object graph's Retrofit module. Its providers (the auth logic, the token and partner APIs
 * created from a Retrofit, the beacon scanner) are written out in the graph's factories, which
 * only hold this instance.
 */
class RetrofitModule
