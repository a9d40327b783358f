package app.message

import androidx.lifecycle.MutableLiveData
import app.state2.Resource

/**
 * 失敗を LiveData に反映する: sets an error Resource (with any data to keep alongside) on the
 * main thread.
 */
fun <T> Resource.FACTORY.setError(data: T?, error: Throwable, liveData: MutableLiveData<Resource<T>>) {
    liveData.value = error(data, error)
}

/**
 * setError for callers off the main thread: the value is posted.
 */
fun <T> Resource.FACTORY.postError(data: T?, error: Throwable, liveData: MutableLiveData<Resource<T>>) {
    liveData.postValue(error(data, error))
}
