/*
 * Holds a point-use screen's state in one MutableStateFlow of UiState, exposed read-only, with one
 * slot for an optional linked external point service and one for the Syvarel points.
 * loadExternalPoint and loadSyvarelPoint each launch a collection of a use case flow into a
 * collector. That collector maps each emitted result to a PointUiState and copies it into its
 * slot. The collectors change only the point slots and, on Syvarel success, the selection;
 * isEnableSubmit is recomputed only when updateSubmitEnabled is called. Result is a Parcelable
 * summary whose fields are written and read in one fixed order.
 */
package jp.co.syvarel.payment.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.UsePointService

import app.payment.usecase.LoadExternalPointStatusUseCase
import app.payment.usecase.LoadExternalPointStatusUseCase.PointStatusResult
import app.payment.usecase.SmilePointUseCase
import app.payment.usecase.SmilePointUseCase.SmilePointState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentUsePointViewModel(
    internal val usePointService: UsePointService,
    private val loadSyvarelPointUseCase: SmilePointUseCase,
    private val loadExternalPointStatusUseCase: LoadExternalPointStatusUseCase,
) : ViewModel() {

    /**
     * Idle stands for loading or not yet loaded, and Empty stands for a failed load; only the
     * PointInputState variants carry a balance and typed input, so code that needs those must
     * check for them first.
     */
    sealed interface PointUiState{
      object PointUiStateIdle: PointUiState
      object EmptyPointState: PointUiState
      sealed interface PointInputState: PointUiState{
        /**
         * Kept as raw text; updateSubmitEnabled parses it with toIntOrNull and treats blank or
         * non-numeric input as 0.
         */
        val usePointInput:String
        val currentPoint: Int
        data class TPoint(
          override val currentPoint: Int,
          override val usePointInput: String,
          val tPointMemberId: String,
          ):PointInputState

        data class RPoint(
          override val currentPoint: Int ,
          override val usePointInput: String,
          val termPoint: Int,
          val redemptionId: String?,
          ):PointInputState

        data class DPoint(
          override val currentPoint: Int,
          override val usePointInput: String,
          ):PointInputState
        data class  SKPoint(
          override val currentPoint: Int,
          override val usePointInput: String,
          ):PointInputState
      }
    }
    sealed interface ServiceSelection {
      object ExternalSelected: ServiceSelection
      object ExternalPending: ServiceSelection
      object SyvarelSelected: ServiceSelection
      object NoneSelected: ServiceSelection
    }
    class ExternalPointCollector(private val viewModel: PaymentUsePointViewModel): FlowCollector<PointStatusResult>{
        override suspend fun emit(value: PointStatusResult) {
            // The when has no else branch, so it must name every PointStatusResult case; TPoint
            // and DPoint start with blank input, while RPoint starts with "0" and no redemptionId.
            val newState = when (value) {
                is PointStatusResult.Failed ->
                    PointUiState.EmptyPointState
                PointStatusResult.IdleResult ->
                    PointUiState.PointUiStateIdle
                is PointStatusResult.PointSuccess.TPoint ->
                    PointUiState.PointInputState.TPoint(
                        currentPoint = value.currentPoint,
                        tPointMemberId = value.tPointMemberId,
                        usePointInput = ""
                    )
                is PointStatusResult.PointSuccess.RPoint ->
                    PointUiState.PointInputState.RPoint(
                        currentPoint = value.currentPoint,
                        termPoint = value.termPoint ,
                        redemptionId = null,
                        usePointInput = "0"
                    )
                is PointStatusResult.PointSuccess.DPoint ->
                    PointUiState.PointInputState.DPoint(
                        currentPoint = value.currentPoint,
                        usePointInput = ""
                    )
            }
            // update applies the copy atomically, retrying if another writer changed the state in
            // between; the selection and isEnableSubmit are left as they were.
            viewModel.uiStateFlow.update {
                it.copy(
                    externalPointUiState = newState
                )
            }
        }
    }

    class SyvarelPointCollector(private val viewModel: PaymentUsePointViewModel): FlowCollector<SmilePointState> {
      override suspend fun emit(state: SmilePointState) {
        when(state){
          is SmilePointState.Failed -> viewModel.uiStateFlow.update {
            it.copy(
              syvarelPointUiState = PointUiState.EmptyPointState
            )
          }
          is SmilePointState.Loading -> viewModel.uiStateFlow.update {
            it.copy(
              syvarelPointUiState = PointUiState.PointUiStateIdle
            )
          }
          // Without a linked external service the Syvarel points are selected right away
          is SmilePointState.Success -> viewModel.uiStateFlow.update {
            it.copy(
              syvarelPointUiState = PointUiState.PointInputState.SKPoint(
                currentPoint = state.point.toInt(),
                usePointInput = ""
              ),
              selected = if (viewModel.usePointService.externalPointService == null) ServiceSelection.SyvarelSelected else ServiceSelection.NoneSelected,
            )
          }
        }
      }

    }

    /**
     * linkedService is the available external service and selectedService is the one chosen;
     * termPoint, redemptionId and tPointMemberId default to null.
     */
    data class Result (
        val linkedService: ExternalPointService?,
        val selectedService: ExternalPointService?,
        val currentPoint: Int,
        val usePoint: Int,
        val termPoint: Int? = null,
        val redemptionId: String? = null,
        val tPointMemberId: String? = null,
    ): Parcelable{
        /**
         * The reads below must follow exactly the order that writeToParcel uses, or every later
         * field is misread.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
          override fun createFromParcel(parcel: Parcel) =
            Result(
              parcel.readParcelable(Result::class.java.classLoader),
              parcel.readParcelable(Result::class.java.classLoader),
              parcel.readInt(),
              parcel.readInt(),
              if(parcel.readInt() != 0){
                parcel.readInt()
              }else{
                null
              },
              parcel.readString(),
              parcel.readString()
            )

          override fun newArray(size: Int) = arrayOfNulls<Result>(size)
        }

      /**
       * 0 because no field holds a file descriptor.
       */
      override fun describeContents() = 0

      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
          writeParcelable(linkedService,flags)
          writeParcelable(selectedService,flags)
          writeInt(currentPoint)
          writeInt(usePoint)
          termPoint?.let {
            writeInt(1)
            writeInt(it)
          } ?: run {
            writeInt(0)
          }
          writeString(redemptionId)
          writeString(tPointMemberId)
        }

      }
    }
    data class UiState(
        val externalPointService: ExternalPointService?,
        val selected: ServiceSelection,
        val isEnableSubmit: Boolean,
        val externalPointUiState: PointUiState,
        val syvarelPointUiState: PointUiState,
    )
    /**
     * Starts with nothing loaded, nothing selected and submit disabled; only externalPointService
     * is taken from usePointService.
     */
    val uiStateFlow = MutableStateFlow(UiState(
        externalPointService = usePointService.externalPointService,
        selected = ServiceSelection.NoneSelected,
        isEnableSubmit = false,
        externalPointUiState = PointUiState.PointUiStateIdle,
        syvarelPointUiState = PointUiState.PointUiStateIdle,
    ))
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    fun loadExternalPoint(){
        /**
         * require throws IllegalArgumentException before any coroutine is launched when no
         * external service is linked.
         */
        require(usePointService.externalPointService != null)
        /**
         * Each call launches a new collection that lasts until the flow completes or
         * viewModelScope is cancelled when the view model is cleared.
         */
        viewModelScope.launch {
            loadExternalPointStatusUseCase(
                usePointService.externalPointService
            ).collect(
                ExternalPointCollector(this@PaymentUsePointViewModel)
            )
        }
    }
    fun loadSyvarelPoint() {
      // No precondition here; the Syvarel load runs whether or not an external service is linked.
      viewModelScope.launch {
        loadSyvarelPointUseCase().collect(
          SyvarelPointCollector(

            viewModel = this@PaymentUsePointViewModel
          )
        )
      }
    }

    // Submit is enabled only when the selected service has a positive point input
    fun updateSubmitEnabled() {
      uiStateFlow.update { state ->
        state.copy(
          isEnableSubmit = when (state.selected) {
            ServiceSelection.NoneSelected-> {
              false
            }
            // A pending external selection is judged the same as a confirmed one, using the
            // external slot only.
            ServiceSelection.ExternalPending,ServiceSelection.ExternalSelected -> {
              (state.externalPointUiState as? PointUiState.PointInputState)?.let{
                // For example, "120" gives true, while "", "abc" and "-5" give false.
                val point = it.usePointInput.toIntOrNull() ?: 0
                point > 0
              } == true

            }
            ServiceSelection.SyvarelSelected -> {
              (state.syvarelPointUiState as? PointUiState.PointInputState)?.let{
                val point = it.usePointInput.toIntOrNull() ?: 0
                point > 0
              } == true
            }
          }
        )
      }
    }
}
