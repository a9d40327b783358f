package util

import androidx.lifecycle.LiveData

/**
 * The value the combiners in account.ui read from their second source once the first one holds a
 * value (the first value only tells that the pair is complete).
 */
fun getLiveDataValue(current: Any, source: LiveData<*>): Any? = source.value
