/*
 * Handles the choice between the two point services on the point-use screen. A tap writes a new
 * service selection into the view model's UiState flow, asks the view model to recompute whether
 * submit is enabled, and then brings up the keyboard on the matching point input.
 * updateSubmitEnabled is called only after the new selection has been stored.
 */
package payment.listeners;

import android.view.View;
import android.widget.EditText;

import jp.co.syvarel.payment.databinding.FragmentUsePointBinding;
import keyboard.KeyboardKt;
import jp.co.syvarel.payment.model.ExternalPointService;
import jp.co.syvarel.payment.ui.PaymentUsePointFragment;
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class PointUseClickListener implements View.OnClickListener {

    public final PaymentUsePointFragment fragment;

    // 0 selects the external point service, anything else the own point service.
    public final int kind;

    public final FragmentUsePointBinding binding;

    public PointUseClickListener(PaymentUsePointFragment paymentUsePointFragment, FragmentUsePointBinding paymentUsePointBinding, int i) {
        this.kind = i;
        this.fragment = paymentUsePointFragment;
        this.binding = paymentUsePointBinding;
    }

    @Override
    public final void onClick(View view) {
        PaymentUsePointViewModel.UiState value;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                PaymentUsePointViewModel viewModel = this.fragment.getViewModel();
                // The view model hands out its mutable flow, so this listener writes the UI state
                // directly.
                MutableStateFlow<PaymentUsePointViewModel.UiState> $this$update$iv = viewModel.getUiStateFlow();
                PaymentUsePointViewModel.UiState state;
                // Read, modify, compareAndSet: if another writer replaced the state between
                // getValue and compareAndSet, the loop reads again and recomputes, so no
                // concurrent update is lost.
                do {
                    value = $this$update$iv.getValue();
                    state = (PaymentUsePointViewModel.UiState) value;
                    PaymentUsePointViewModel.PointUiState pointUiState = state.getExternalPointUiState();
                    // This instanceof check runs first, so that input state gets ExternalPending
                    // while other point-input states get ExternalSelected; every other field is
                    // copied unchanged.
                    if (pointUiState instanceof PaymentUsePointViewModel.PointUiState.PointInputState.RPoint) {
                        state = state.copy(state.getExternalPointService(), PaymentUsePointViewModel.ServiceSelection.ExternalPending.INSTANCE, state.isEnableSubmit(), state.getExternalPointUiState(), state.getSyvarelPointUiState());
                    } else if (pointUiState instanceof PaymentUsePointViewModel.PointUiState.PointInputState) {
                        state = state.copy(state.getExternalPointService(), PaymentUsePointViewModel.ServiceSelection.ExternalSelected.INSTANCE, state.isEnableSubmit(), state.getExternalPointUiState(), state.getSyvarelPointUiState());
                    }
                } while (!$this$update$iv.compareAndSet(value, state));
                viewModel.updateSubmitEnabled();
                EditText editText = this.binding.pointInputLayout.usePointInput;
                // One external service shows the keyboard immediately, while any other service
                // gets ShowKeyboardForFirstEditText posted 200 ms later.
                if (this.fragment.getUsePointService().getExternalPointService() == ExternalPointService.R_POINT) {
                    Intrinsics.checkNotNullExpressionValue(editText, "onViewCreated$lambda$5$lambda$4");
                    KeyboardKt.showKeyboard(editText);
                } else {
                    Intrinsics.checkNotNullExpressionValue(editText, "onViewCreated$lambda$5$lambda$4");
                    editText.postDelayed(new PaymentUsePointFragment.ShowKeyboardForFirstEditText(editText), 200);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                PaymentUsePointViewModel viewModel2 = this.fragment.getViewModel();
                MutableStateFlow<PaymentUsePointViewModel.UiState> $this$update$iv2 = viewModel2.getUiStateFlow();
                // This branch ignores the current external state and always stores
                // SyvarelSelected.
                do {
                    // Each retry copies the freshly read state, so fields changed by another
                    // writer survive and only the selection is replaced.
                    value = $this$update$iv2.getValue();
                } while (!$this$update$iv2.compareAndSet(value, ((PaymentUsePointViewModel.UiState) value).copy(((PaymentUsePointViewModel.UiState) value).getExternalPointService(), PaymentUsePointViewModel.ServiceSelection.SyvarelSelected.INSTANCE, ((PaymentUsePointViewModel.UiState) value).isEnableSubmit(), ((PaymentUsePointViewModel.UiState) value).getExternalPointUiState(), ((PaymentUsePointViewModel.UiState) value).getSyvarelPointUiState())));
                viewModel2.updateSubmitEnabled();
                EditText editTextMargin = this.binding.syvarelPointInputLayout.usePointInput;
                Intrinsics.checkNotNullExpressionValue(editTextMargin, "onViewCreated$lambda$8$lambda$7");
                // The second service's input always opens its keyboard after the same 200 ms
                // delay, using the runnable for the second input.
                editTextMargin.postDelayed(new PaymentUsePointFragment.ShowKeyboardForSecondEditText(editTextMargin), 200);
                break;
        }
    }
}
