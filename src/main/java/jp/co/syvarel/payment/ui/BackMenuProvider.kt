/*
 * Sets the action bar title and the toolbar's back icon when the menu is created. When home is
 * pressed, it pops the navigation back stack, but only while the registration destination is
 * current.
 */
package jp.co.syvarel.payment.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.app.gusto.R

internal class BackMenuProvider(
  private val activity: AppCompatActivity,
  private val fragment: CreditCardRegistrationFragment
) : MenuProvider {

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    activity.supportActionBar?.run {
      title = fragment.getString(R.string.credit_cards_registration_page_title)
    }
    activity.findViewById<Toolbar>(R.id.toolbar).run {
      setNavigationIcon(R.drawable.ic_back)
    }
  }

  /**
   * Home always returns true, so the press is consumed even when the current destination differs
   * and nothing is popped. Every other item returns false.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      android.R.id.home -> {
        fragment.findNavController().run {
          if (currentDestination?.id == R.id.credit_card_registration) {
            popBackStack()
          }
          true
        }
      }
      else -> false
    }
  }
}
