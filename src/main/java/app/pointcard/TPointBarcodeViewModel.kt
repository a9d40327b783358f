/*
 * Holds barcodeState, into which BarcodeRequestSuspend posts the app ID URL or an error.
 */
package app.pointcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state2.Resource
import app.tpoint.TPointUsecase

class TPointBarcodeViewModel(val useCase: TPointUsecase) : ViewModel() {
    val barcodeState = MutableLiveData<Resource<String>>()
}
