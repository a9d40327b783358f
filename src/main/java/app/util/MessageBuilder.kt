package app.util

import androidx.lifecycle.MutableLiveData
import app.message.postError
import app.state2.Resource

/**
 * Static form of app.message's Resource.FACTORY.postError, as the point-card suspends call it.
 */
object MessageBuilder {
    fun <T> postError(factory: Resource.FACTORY, data: T?, error: Throwable, liveData: MutableLiveData<Resource<T>>) =
        factory.postError(data, error, liveData)
}
