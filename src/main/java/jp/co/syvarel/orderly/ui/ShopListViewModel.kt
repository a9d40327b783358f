/*
 * Holds the shop list screen's observable state: a loading flag, an enabled flag, the selected tab
 * and a result holder. Each value sits in a MutableLiveData, and most of them are also offered
 * read-only through a LiveData getter.
 */
package jp.co.syvarel.orderly.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ik.ShopListUseCase
import app.state2.Resource
import jp.co.syvarel.model.api.Userbase

class ShopListViewModel(
    context: Context,
    useCase: ShopListUseCase
) : ViewModel() {
    val useCase = useCase
    private val mutableLoading: MutableLiveData<Boolean>

    init {
        mutableLoading = MutableLiveData(false)
    }

    /**
     * Reads the same object that isLoading returns, so a value written through isLoading reaches
     * observers of loading.
     */
    val loading: LiveData<Boolean> get() = mutableLoading

    /** The same loading flag, writable, under the name the EC screen sets it. */
    val isLoading: MutableLiveData<Boolean> get() = mutableLoading

    private val mutableEnabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> get() = mutableEnabled

    /**
     * Public and writable, so callers can switch tabs directly; it starts on NEAR.
     */
    val mutableTab = MutableLiveData(Tab.NEAR)
    val tab: LiveData<Tab> get() = mutableTab

    /**
     * Tab to show
     */
    enum class Tab {
        NEAR,
        VISITED
    }

    /**
     * Holds no value until something sets a Resource.
     */
    internal val mutableResult = MutableLiveData<Resource<Userbase>>()
}
