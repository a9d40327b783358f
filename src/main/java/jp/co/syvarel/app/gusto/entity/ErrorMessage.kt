/*
 * Plain class, not a data class, so two instances compare only by identity; the throwable and
 * retry callback default to null.
 */
package jp.co.syvarel.app.gusto.entity

class ErrorMessage(
    val title: String,
    val message: String,
    val e: Throwable? = null,
    val retry: (() -> Unit)? = null
)
