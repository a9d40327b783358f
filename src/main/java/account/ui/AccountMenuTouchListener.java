/*
 * Turns a pressed highlight on a card binding on and off while a menu row is touched, and turns a
 * finished touch into a click on that row.
 */
package account.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.CardItemBinding;

import jp.co.syvarel.account.ui.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Touch listener to highlight menu items
 *
 */
public final class AccountMenuTouchListener implements View.OnTouchListener {
    public final LinearLayout menu;
    public final CardItemBinding viewModel;

    public AccountMenuTouchListener(CardItemBinding viewModel, LinearLayout menu) {
        this.viewModel = viewModel;
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LinearLayout menuLayout = this.menu;
        CardItemBinding cardItemBinding = this.viewModel;

        int ignored = AccountFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(menuLayout, "$this_setMenu");
        int action = event.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL: the highlight goes on at
        // touch-down and off when the touch ends either way, but only an up also clicks the row.
        if (action == 0) {
            cardItemBinding.setFavorite(Boolean.TRUE);
        } else if (action == 1 || action == 3) {
            cardItemBinding.setFavorite(Boolean.FALSE);
        }
        if (event.getAction() == 1) {
            menuLayout.performClick();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}
