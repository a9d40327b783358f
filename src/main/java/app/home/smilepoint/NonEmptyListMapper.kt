/*
 * Gives true only when the resource's HomeDpo has a non-empty banner; null data gives false.
 */
package app.home.smilepoint

import androidx.arch.core.util.Function
import app.state2.Resource
import couponlist.HomeDpo

object NonEmptyListMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return !((input as Resource<*>).data as HomeDpo?)?.banner.isNullOrEmpty()
    }
}
