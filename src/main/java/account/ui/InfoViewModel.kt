/*
 * Loads the information list through InformationListUsecase into informationListLiveData as
 * Resource values. The previous list is kept during loading and after a failure, so the screen can
 * keep showing it.
 */
package account.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.information.InformationDpo
import account.information.InformationListUsecase
import kotlinx.coroutines.launch
import app.state2.Resource

/**
インフォメーション一覧のViewModel
 */
class InfoViewModel(
    val context: Context,
    private val getInformationListUsecase: InformationListUsecase
) : ViewModel() {

    val informationListLiveData =
        MutableLiveData<Resource<List<InformationDpo>>>()

    fun getInformationDpoList() {
        viewModelScope.launch {

            // 前回のデータを保持したままローディング状態にする
            val nowLiveData = informationListLiveData
            val prevValue = nowLiveData.value
            nowLiveData.setValue(
                Resource.loading(prevValue?.data)
            )

            // On failure the data is read again from the LiveData, which still holds the loading
            // value, so the error carries the previous list.
            runCatching {
                getInformationListUsecase.execute(true)
            }.fold(
                onSuccess = {
                    nowLiveData.setValue(Resource.success(it))
                },
                onFailure = { e ->
                    val newValue = nowLiveData.value
                    nowLiveData.setValue(
                        Resource.error(newValue?.data, e)
                    )
                }
            )
        }
    }
}
