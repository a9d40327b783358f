/*
 * Completion callback that passes an outcome on to state.future's deferred. A
 * CancellationException cancels it, any other throwable fails it, and a null cause completes it
 * with continuation's result. state.done is set before each of these calls. The value, future and
 * listener references are cleared only when that call returns true.
 */
package app.cancel

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import tasks.DeferredResult

import futures.AmedasSource

/**
 * 処理の完了結果を future に反映する完了ハンドラー
 */
class CancelHandler(
    val state: AmedasSource<Any?>,

    val continuation: DeferredResult<Any?>
) : Lambda<Unit>(1), (Throwable?) -> Unit
{
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                state.done = true
                if(state.future?.deferred?.cancel(true) == true) {
                    // 参照を解放する
                    state.value = null
                    state.future = null
                    state.listener = null
                }
            } else {
                state.done = true
                if(state.future?.deferred?.setException(cause) == true) {
                    state.value = null
                    state.future = null
                    state.listener = null
                }
            }
        } else {
            // A null cause is the normal completion path, so the result is read from continuation.
            val r = continuation.getCompleted()
            state.done = true
            if(state.future?.deferred?.set(r) == true) {
                state.value = null
                state.future = null
                state.listener = null
            }
        }
    }
}
