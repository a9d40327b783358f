/*
 * Screen state is content, a failure, or the single Loading object; out-variance lets Error and
 * Loading serve any UiState<T>.
 */
package app.state2

/**
 * UIの状態を表す。
 */
sealed class UiState<out T> {
    data class Content<out T>(val content: T) : UiState<T>()

    data class Error(val error: Throwable) : UiState<Nothing>()


    object Loading : UiState<Nothing>()
}
