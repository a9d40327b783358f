package app.util2

import android.content.Context

/**
 * The error text of [error], called in the (context, error) form by the account screens.
 */
fun getErrorMessage(context: Context, error: Throwable): String? = error.getErrorMessage(context)
