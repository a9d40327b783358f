package app.state2

/**
 * The state a [Resource] is in. The order is kept: callers compare the ordinal (ERROR is 2).
 */
enum class Status {
    SUCCESS,
    LOADING,
    ERROR;

    fun isSuccess(): Boolean = this == SUCCESS
}
