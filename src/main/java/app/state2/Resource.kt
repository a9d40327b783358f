/*
 * Pairs an optional value with a status and an optional failure; the FACTORY companion builds each
 * state and sets the failure only for errors.
 */
package app.state2

data class Resource<T> constructor(
    val status: Status,
    val data: T?,
    val message: Throwable?,
) {
    /** The failure, under the name the coupon detail reads. */
    val error: Throwable?
        get() = message

    companion object FACTORY {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * This is a success with no data; returning Resource<T?> makes the null value
         * type-correct.
         */
        fun <T> empty(): Resource<T?> {
            return success(data = null)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        fun <T> error(data: T?, error: Throwable): Resource<T> {
            return Resource(Status.ERROR, data, error)
        }
    }
}
