package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the block on the main thread without waiting for it, for work set off from a LiveData
 * callback that has no scope of its own (the repositories move their own work off the main
 * thread).
 */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main.immediate).launch(block = block)
