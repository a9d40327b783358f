package app.repository

import org.threeten.bp.LocalDateTime

/**
 * The ids and times the local sources are keyed by, as the database stores them.
 */
typealias BrandId = String

typealias StoreCode = String

typealias CouponId = String

typealias DateTime = LocalDateTime
