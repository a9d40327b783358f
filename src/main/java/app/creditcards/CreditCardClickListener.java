/*
 * Forwards a tap on a credit card list item to one of the owning adapter's callbacks, chosen by
 * the kind given at construction: 0 calls onRemoveClick and any other value calls onCardClick.
 * Only a card that is a CreditCard.Registered is forwarded; for any other card the tap does
 * nothing. Both paths debounce the view the same way.
 */
package app.creditcards;

import android.view.View;

import jp.co.syvarel.payment.model.CreditCard;
import jp.co.syvarel.payment.ui.model.CreditCardItemState;

import kotlin.jvm.internal.Intrinsics;


public final class CreditCardClickListener implements View.OnClickListener {
    /**
     * Selects the callback: 0 means remove, every other value means open the card.
     */
    public final int kind;
    public final CreditCardItemState state;
    public final CreditCardsAdapter owner;

    public CreditCardClickListener(CreditCardItemState state, CreditCardsAdapter owner, int kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        CreditCardItemState state = this.state;
        CreditCardsAdapter owner = this.owner;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CreditCard c = state.getCreditCard();
                // Any card that is not registered becomes null here, so the tap is silently
                // dropped below.
                CreditCard.Registered creditCard = !(c instanceof CreditCard.Registered) ? null : (CreditCard.Registered) c;

                if (creditCard != null) {
                    // The view is disabled before the callback so a second tap cannot repeat it. A
                    // runnable re-enables the view 300 ms later.
                    it.setEnabled(false);
                    ((owner.onRemoveClick)).invoke(creditCard);
                    it.postDelayed(() -> it.setEnabled(true), 300L);
                }
                return;
            }
            // Covers every kind except 0. It follows the same disable, invoke and re-enable order
            // as the removal branch, so a double tap within 300 ms fires onCardClick once.
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CreditCard c = state.getCreditCard();
                CreditCard.Registered creditCard = !(c instanceof CreditCard.Registered) ? null : (CreditCard.Registered) c;

                if (creditCard != null) {
                    it.setEnabled(false);
                    ((owner.onCardClick)).invoke(creditCard);
                    it.postDelayed(() -> it.setEnabled(true), 300L);
                }
            }
        }
    }
}
