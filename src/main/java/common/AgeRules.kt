package common

/**
 * An adult is 20 or older, the age at which coupons for alcohol may be offered. An unknown age
 * is not adult.
 */
fun Int?.isAdult(): Boolean = this != null && this >= 20
