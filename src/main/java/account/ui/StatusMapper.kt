package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource
import app.state2.Status

/**
ステータスが成功かどうかのMapping。
 */
object StatusMapper : Function<Resource<*>?, Boolean> {

    override fun apply(values: Resource<*>?): Boolean {
        // A null input throws NullPointerException; only Status.SUCCESS maps to true.
        return values!!.status == Status.SUCCESS
    }

}
