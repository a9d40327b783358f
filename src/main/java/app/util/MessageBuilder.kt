package app.util

import androidx.lifecycle.MutableLiveData
import app.message.postError
import app.message.setError
import app.state2.Resource

/**
 * Static form of app.message's Resource.FACTORY.postError and setError, as the point-card suspends
 * and the unsubscribe call them.
 */
object MessageBuilder {
    fun <T> postError(factory: Resource.FACTORY, data: T?, error: Throwable, liveData: MutableLiveData<Resource<T>>) =
        factory.postError(data, error, liveData)

    fun <T> setError(factory: Resource.FACTORY, data: T?, error: Throwable, liveData: MutableLiveData<Resource<T>>) =
        factory.setError(data, error, liveData)
}
