package app.brand

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.state2.Resource
import brand.BrandDpo
import brand.BrandUseCase

class BrandSelectViewModel(
    val useCase: BrandUseCase,
    val analytics: Analytics
) : ViewModel() {
    val isUpdating = MutableLiveData<Boolean>()

    val brandListLiveData = MutableLiveData<Resource<List<BrandDpo>>>()
    var selectedBrandIds: List<String> = emptyList()
    val favoriteUpdateResult = MutableLiveData<Resource<Boolean>>()

    val combinedState: MediatorLiveData<Boolean>

    init {
        // Repeated equal values are dropped, so combinedState emits only on a change.
        val listState = Transformations.distinctUntilChanged(
            Transformations.map(brandListLiveData) { it.status == 2 }
        )
        val updateState = Transformations.distinctUntilChanged(
            Transformations.map(favoriteUpdateResult) { it.status == 2 }
        )
        val state = MediatorLiveData<Boolean>()
        // 両方の値が揃ったときだけ OR した値を流す
        state.addSource(listState) {
            if (listState.value != null && updateState.value != null) {
                // True while either source's status is 2.
                state.value = listState.value!! or updateState.value!!
            }
        }
        state.addSource(updateState) {
            if (listState.value != null && updateState.value != null) {
                state.value = listState.value!! or updateState.value!!
            }
        }
        combinedState = state
    }

}
