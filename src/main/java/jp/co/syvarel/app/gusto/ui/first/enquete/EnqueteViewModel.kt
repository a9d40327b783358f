/*
 * Holds the enquete screen's answers as LiveData fields scoped to a ViewModel: a selected city, a
 * birth date split into year, month and day, and an answer year and month. The birth date starts
 * at year 1975, month 0 and day 1, and the answer fields start at -1.
 */
package jp.co.syvarel.app.gusto.ui.first.enquete

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jp.co.syvarel.app.gusto.entity.postcode.City

class EnqueteViewModel : ViewModel() {
    val selectedCity = MutableLiveData<City?>()

    val birthYear = MutableLiveData<Int?>()
    val birthMonth = MutableLiveData<Int?>()
    val birthDay = MutableLiveData<Int?>()

    val answerYear = MutableLiveData<Int?>()
    val answerMonth = MutableLiveData<Int?>()

    init {
        birthYear.value = 1975
        // Month 0 is January, so the default birth date text is 1975/01/01.
        birthMonth.value = 0
        birthDay.value = 1

        answerYear.value = -1
        answerMonth.value = -1
    }

    // 月は0始まりで保持しているため表示時に1を足す
    fun getBirthDateText(): String =
            "${birthYear.value!!}/${"%02d".format(birthMonth.value!!.plus(1))}/${"%02d".format(birthDay.value!!)}"

    /**
     * Detaches one owner from all six fields.
     */
    fun clearObservers(owner: LifecycleOwner) {
        selectedCity.removeObservers(owner)

        birthYear.removeObservers(owner)
        birthMonth.removeObservers(owner)
        birthDay.removeObservers(owner)

        answerYear.removeObservers(owner)
        answerMonth.removeObservers(owner)
    }
}
