package flow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A hot stream of one-off events: the owner emits with tryEmit (from any thread, never
 * suspending), collectors see only what is emitted while they collect.
 */
typealias EventChannel<T> = MutableSharedFlow<T>

/** The read-only side of an [EventChannel], handed to collectors. */
typealias EventFlow<T> = SharedFlow<T>

/**
 * The buffer lets tryEmit succeed while collectors are busy (a rendezvous flow would refuse every
 * tryEmit once someone collects); it only fails when [EVENT_BUFFER] events wait unread.
 */
fun <T> createEventChannel(replay: Int): EventChannel<T> =
    MutableSharedFlow(replay = replay, extraBufferCapacity = EVENT_BUFFER)

fun <T> EventFlow(channel: EventChannel<T>): EventFlow<T> = channel.asSharedFlow()

const val EVENT_BUFFER = 16
