package jp.co.syvarel.payment.ui.model

/**
 * True when the value is missing or 0 (no points or no discount).
 */
internal fun Int?.isNullOrZero(): Boolean = this == null || this == 0
