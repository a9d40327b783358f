/*
 * Forwards a click on an account menu row to AccountFragment.handleMenuClick, passing along the
 * row layout, fragment, card binding and menu item it was built with.
 */
package account.ui;

import account.information.MenuItem2;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.CardItemBinding;

import jp.co.syvarel.account.ui.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener to handle menu item clicks
 *
 */
public final class AccountMenuClickListener implements View.OnClickListener {
    public final LinearLayout menu;
    public final AccountFragment fragment;
    public final CardItemBinding viewModel;
    public final MenuItem2 item;

    public AccountMenuClickListener(LinearLayout menu,
                                    AccountFragment fragment,
                                    CardItemBinding viewModel,
                                    MenuItem2 item) {
        this.item = item;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        LinearLayout menuLayout = this.menu;
        AccountFragment accountFragment = this.fragment;
        CardItemBinding cardItemBinding = this.viewModel;
        int ignored = AccountFragment.DEFAULT_VALUE;
        // Each check throws NullPointerException naming the captured value if it is null, so
        // handleMenuClick is never reached with a null item, fragment or layout; the binding is
        // not checked and can reach it as null.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuLayout, "$this_setMenu");
        AccountFragment.handleMenuClick(menuLayout, accountFragment, cardItemBinding, item);
    }
}
