/*
 * Inflates the account menu row layout and binds it first to a sub entry, then to a main entry.
 * After each bind it checks which of the sub button, indicator, icon and main button are shown and
 * which title string is set. Rebinding the same binding shows that the visibilities are set again
 * on every bind, not only the first.
 */
package app.ui.binding

import account.information.MenuItem2
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import jp.co.syvarel.app.gusto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my-page menu row: a sub entry shows the sub button and indicator, a main entry its icon and main button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountMenuRowTest {

    @Test
    fun mainAndSubEntriesShowTheirOwnViews() {
        // The MaterialComponents theme lets the inflater resolve the material attributes the
        // layout's views may use.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val binding = MenuItemBinding(LayoutInflater.from(context).inflate(R.layout.item_account_menu, null), null)

        binding.setItem(MenuItem2.TitledMenuItem.HowToAppItem)
        // Applies the item now instead of on the next frame, so the asserts see the bound state.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.subButton.visibility)
        assertEquals(View.VISIBLE, binding.subIndicator.visibility)
        assertEquals(View.GONE, binding.iconView.visibility)
        assertEquals(context.getString(R.string.user_howto_app), binding.titleView.text.toString())

        binding.setItem(MenuItem2.TitledMenuItem.FavoriteItem)
        binding.executePendingBindings()
        // The views the sub entry showed must be hidden again once a main entry is bound.
        assertEquals(View.GONE, binding.subButton.visibility)
        assertEquals(View.VISIBLE, binding.mainButton.visibility)
        assertEquals(View.VISIBLE, binding.iconView.visibility)
        assertEquals(context.getString(R.string.user_brand), binding.titleView.text.toString())
    }
}
