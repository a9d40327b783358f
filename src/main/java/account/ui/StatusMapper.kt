package account.ui

import androidx.arch.core.util.Function
import app.state2.Resource
import app.state2.Status

/**
ステータスが読み込み中かどうかのMapping。
 */
object StatusMapper : Function<Resource<*>?, Boolean> {

    override fun apply(values: Resource<*>?): Boolean {
        // A null input throws NullPointerException; only Status.LOADING maps to true.
        return values!!.status == Status.LOADING
    }

}
