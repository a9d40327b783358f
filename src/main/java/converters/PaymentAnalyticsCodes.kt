package converters

/**
 * Where an order was requested from (PaymentGetOrder.from): 1 the QR scanner, 2 the manual number
 * input, 3 a link. Keys are what analytics sends; an unknown code throws for a key and gives
 * "null" for a name, like the other code tables.
 */
fun Int.requestSourceKey(): String = when (this) {
    1 -> "scanner"
    2 -> "manual"
    3 -> "link"
    else -> throw IllegalArgumentException("Unknown request source $this")
}

fun Int.requestSourceName(): String = when (this) {
    1 -> "SCANNER"
    2 -> "MANUAL"
    3 -> "LINK"
    else -> "null"
}

/**
 * The points used for a payment, coded as the payment screen does: 1 T point, 2 R point, 3 D
 * point, 4 store point, 5 none. Keys follow the payment API's use-point types.
 */
fun Int.usePointTypeKey(): String = when (this) {
    1 -> "T_POINT"
    2 -> "R_POINT"
    3 -> "D_POINT"
    4 -> "SK_POINT"
    5 -> "none"
    else -> throw IllegalArgumentException("Unknown use point type $this")
}

fun Int.usePointTypeName(): String = when (this) {
    1 -> "T_POINT"
    2 -> "R_POINT"
    3 -> "D_POINT"
    4 -> "STORE_POINT"
    5 -> "NONE"
    else -> "null"
}
