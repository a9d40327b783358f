package payment.listeners;

import android.view.View;
import android.widget.EditText;

import app.gusto.util.OrderShopBinding;
import app.gusto.util.PaymentUsePointBinding;
import inputs.TimeSplitter;
import jp.co.syvarel.payment.model.ExternalPointService;
import jp.co.syvarel.payment.ui.FocusInputRunnable;
import jp.co.syvarel.payment.ui.PaymentUsePointFragment;
import jp.co.syvarel.payment.ui.PaymentUsePointViewModel;
import jp.co.syvarel.payment.ui.ShowKeyboardRunnable;
import flow.MutableStateFlow;
import runtime.Intrinsics;

public final class PointUseClickListener implements View.OnClickListener {

    public final PaymentUsePointFragment fragment;

    // 0 selects the external point service, anything else the own point service.
    public final int kind;

    public final PaymentUsePointBinding binding;

    public PointUseClickListener(PaymentUsePointFragment paymentUsePointFragment, PaymentUsePointBinding paymentUsePointBinding, int i) {
        this.kind = i;
        this.fragment = paymentUsePointFragment;
        this.binding = paymentUsePointBinding;
    }

    @Override
    public final void onClick(View view) {
        Object value;
        switch (this.kind) {
            case 0:
                int i = PaymentUsePointFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                PaymentUsePointViewModel viewModel = this.fragment.getViewModel();
                // This is an update loop: read, derive, then compareAndSet. If another writer
                // changed the state in between, the loop retries, so the derivation may run more
                // than once and must have no side effects.
                MutableStateFlow $this$update$iv = viewModel.uiStateFlow;
                PaymentUsePointViewModel.UiState state;
                do {
                    value = $this$update$iv.getValue();
                    state = (PaymentUsePointViewModel.UiState) value;
                    PaymentUsePointViewModel.PointUiState pointUiState = state.externalPointUiState;
                    // RPointState is tested first and gets ExternalPending. Other PointInputState
                    // values get ExternalSelected. Any other state is written back unchanged.
                    if (pointUiState instanceof PaymentUsePointViewModel.PointUiState.PointInputState.RPointState) {
                        state = PaymentUsePointViewModel.UiState.copy(state, PaymentUsePointViewModel.ServiceSelection.ExternalPending.INSTANCE, false, null, null, 29);
                    } else if (pointUiState instanceof PaymentUsePointViewModel.PointUiState.PointInputState) {
                        state = PaymentUsePointViewModel.UiState.copy(state, PaymentUsePointViewModel.ServiceSelection.ExternalSelected.INSTANCE, false, null, null, 29);
                    }
                } while (!$this$update$iv.compareAndSet(value, state));
                // Called only once the loop has stored the new state.
                viewModel.updateSubmitEnabled();
                // Kind 0 works on the input of firstPointBinding, and the other kind on
                // secondPointBinding.
                EditText editText = (EditText) ((OrderShopBinding) this.binding.firstPointBinding).pointInput;
                if (this.fragment.getUsePointService().code == ExternalPointService.R_POINT) {
                    Intrinsics.checkNotNullExpressionValue(editText, "onViewCreated$lambda$5$lambda$4");
                    TimeSplitter.showKeyboard(editText);
                } else {
                    Intrinsics.checkNotNullExpressionValue(editText, "onViewCreated$lambda$5$lambda$4");
                    editText.postDelayed(new ShowKeyboardRunnable(editText), 200);
                }
                break;
            default:
                int i2 = PaymentUsePointFragment.initialIndex;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                PaymentUsePointViewModel viewModel2 = this.fragment.getViewModel();
                MutableStateFlow $this$update$iv2 = viewModel2.uiStateFlow;
                // This branch ignores the current external state and always stores
                // SyvarelSelected.
                do {
                    value = $this$update$iv2.getValue();
                } while (!$this$update$iv2.compareAndSet(value, PaymentUsePointViewModel.UiState.copy((PaymentUsePointViewModel.UiState) value, PaymentUsePointViewModel.ServiceSelection.SyvarelSelected.INSTANCE, false, null, null, 29)));
                viewModel2.updateSubmitEnabled();
                EditText editTextMargin = (EditText) ((OrderShopBinding) this.binding.secondPointBinding).pointInput;
                Intrinsics.checkNotNullExpressionValue(editTextMargin, "onViewCreated$lambda$8$lambda$7");
                editTextMargin.postDelayed(new FocusInputRunnable(editTextMargin), 200);
                break;
        }
    }
}
