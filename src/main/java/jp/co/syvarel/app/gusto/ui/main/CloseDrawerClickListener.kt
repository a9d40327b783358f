/*
 * Click listener that closes the main drawer from its start edge, which GravityCompat resolves to
 * left or right by layout direction.
 */
package jp.co.syvarel.app.gusto.ui.main

import android.support.v4.view.GravityCompat
import android.view.View

import jp.co.syvarel.app.gusto.databinding.ActivityMainBinding

internal class CloseDrawerClickListener(private val binding: ActivityMainBinding): View.OnClickListener {
    /** 閉じるボタンをクリックしたら */
    override fun onClick(view: View) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
