/*
 * Holds the state of the brand selection screen: the loaded brand list, favorite edits made to it
 * in memory, and the result of saving them. getBrands and updateFavorites launch the suspend
 * helpers in viewModelScope, which write brandListLiveData and favoriteUpdateResult;
 * updateFavorite and updateAllFavorites only rewrite the loaded list until updateFavorites sends
 * it. combinedState reports whether the load or the save is in progress.
 */
package app.brand

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.state2.Resource
import app.state2.Status
import brand.BrandDpo
import brand.BrandUseCase
import kotlinx.coroutines.launch

class BrandSelectViewModel(
    val useCase: BrandUseCase,
    val analytics: Analytics
) : ViewModel() {
    val isUpdating = MutableLiveData<Boolean>()

    val brandListLiveData = MutableLiveData<Resource<List<BrandDpo>>>()
    /**
     * Baseline of favorite ids from the last fetch or save, used to work out which favorites were
     * added and removed.
     */
    var selectedBrandIds: List<String> = emptyList()
    val favoriteUpdateResult = MutableLiveData<Resource<Boolean>>()

    val combinedState: MediatorLiveData<Boolean>

    init {
        val listState = brandListLiveData.map { it.status == Status.LOADING }.distinctUntilChanged()
        val updateState = favoriteUpdateResult.map { it.status == Status.LOADING }.distinctUntilChanged()
        val state = MediatorLiveData<Boolean>()
        // 両方の値が揃ったときだけ OR した値を流す
        state.addSource(listState) {
            // favoriteUpdateResult has no value until the first save starts, so until then
            // combinedState emits nothing; afterwards, for example, list LOADING with save SUCCESS
            // gives true.
            if (listState.value != null && updateState.value != null) {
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

    /**
     * ブランド一覧を読み込む
     */
    fun getBrands() {
        viewModelScope.launch { getBrandDpoList() }
    }

    /**
     * 一覧の中でブランドのお気に入りを切り替える (saved by updateFavorites)
     */
    fun updateFavorite(brandId: String, isFavorite: Boolean) {
        // Does nothing when no list or no data is loaded; copy keeps the current status.
        val resource = brandListLiveData.value ?: return
        val brands = resource.data ?: return
        brandListLiveData.value = resource.copy(
            data = brands.map { if (it.brandId == brandId) it.withFavorite(isFavorite) else it }
        )
    }

    /**
     * 一覧のすべてのブランドのお気に入りを切り替える
     */
    fun updateAllFavorites(isFavorite: Boolean) {
        val resource = brandListLiveData.value ?: return
        val brands = resource.data ?: return
        brandListLiveData.value = resource.copy(data = brands.map { it.withFavorite(isFavorite) })
    }

    /**
     * 選択したお気に入りを保存する
     */
    fun updateFavorites() {
        viewModelScope.launch { requestUpdateBrandFavorite() }
    }
}
