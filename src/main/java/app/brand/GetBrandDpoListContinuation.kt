/*
 * Loads the brand list, keeping the old data while loading; success posts the list and takes its
 * favorites as the baseline, failure posts an error without data and clears the baseline.
 */
package app.brand

import app.state2.Resource

suspend fun BrandSelectViewModel.getBrandDpoList() {
    val brandList = brandListLiveData.value?.data
    brandListLiveData.value = Resource.loading(brandList)
    selectedBrandIds = emptyList()
    runCatching {
        useCase.getBrandDpoList()
    }.onSuccess { brandDpoList ->
        brandListLiveData.value = Resource.success(brandDpoList)
        // The fetched favourites become the baseline that requestUpdateBrandFavorite diffs against.
        selectedBrandIds = brandDpoList.filter { it.favorite }.map { it.brandId }
    }.onFailure { e ->
        brandListLiveData.value = Resource.error(null, e)
        selectedBrandIds = emptyList()
    }
}
