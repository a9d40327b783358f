/*
 * Exposes the app version, device model and OS release through static getters, each computed once
 * on first use and then reused.
 */
package app.api2

import android.os.Build

object DeviceInfo {

    private val APP_VERSION by lazy { "7.2.2" }

    @JvmStatic
    fun getAppVersion(): String = APP_VERSION

    private val MODEL_NAME by lazy { Build.MODEL }

    @JvmStatic
    fun getModel(): String = MODEL_NAME

    private val OS_VERSION by lazy { Build.VERSION.RELEASE }

    @JvmStatic
    fun getOsVersion(): String = OS_VERSION
}
