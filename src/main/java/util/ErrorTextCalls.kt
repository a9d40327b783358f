package util

import android.app.Activity
import android.content.Context
import app.util2.getErrorMessage as errorMessageOf
import app.util2.getErrorTitle as errorTitleOf

// The (context, error) forms of app.util2's error texts, as the point-card screens call them,
// and the window brightness the barcode screen sets.

fun getErrorMessage(context: Context, error: Throwable): String = error.errorMessageOf(context).orEmpty()

fun getErrorTitle(context: Context, error: Throwable): String = error.errorTitleOf(context)

fun setScreenBrightness(activity: Activity, brightness: Float) {
    activity.window.attributes = activity.window.attributes.apply { screenBrightness = brightness }
}

// The receiver forms the member-info screen calls (this@Activity.getErrorTitle(error)).

@JvmName("getErrorMessageOf")
fun Context.getErrorMessage(error: Throwable): String = getErrorMessage(this, error)

@JvmName("getErrorTitleOf")
fun Context.getErrorTitle(error: Throwable): String = getErrorTitle(this, error)
