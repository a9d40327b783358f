package app.model

/**
 * Events of the point service that the home screen reacts to. [Reset]: the signed-in user changed
 * (login, logout, guest), so a barcode on screen belongs to someone else and is dropped.
 */
sealed interface SmilePointEvent {
    object Reset : SmilePointEvent
}
