package app.callback

import com.auth0.android.Auth0Exception

/**
 * ResultCallback with two methods:
 * onSuccess is called when everything is ok.
 * onError is called in any other scenario.
 *
 * @param <T> the result type.
 * @param <U> the error type, needs to extend Auth0Exception.
 */
interface ResultCallback<in T : Any?, U : Auth0Exception?> {

    /**
     * Callback called if everything went well.
     *
     * @param result the request result, can be null.
     */
    public fun onSuccess(result: T)

    /**
     * Callback called if something went wrong.
     *
     * @param error the error.
     */
    public fun onError(error: U)
}
