package infra

/**
 * How CouponRepository.fetchCached reads a list: from the cache, fetching only on a miss; from the
 * cache only; or always from the network.
 */
enum class RepositoryCacheMode {
    CACHE_THEN_NETWORK,
    CACHE_ONLY,
    NETWORK_ONLY
}
