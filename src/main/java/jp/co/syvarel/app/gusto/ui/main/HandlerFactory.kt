/*
 * Creates a fresh Handler on each call, bound to the calling thread's Looper.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.os.Handler

private object HandlerFactory: () -> Handler {
    override fun invoke(): Handler =  Handler()
}
