/*
 * Picks the fragment for a tab: the Syvarel, Setting and Others tabs each use their own factory,
 * and every other tab uses MainFragmentFactory. The JvmName sets the class name that Java callers
 * see.
 */
@file:JvmName("BrandTabKt")

package jp.co.syvarel.app.gusto.entity.brand

import android.support.v4.app.Fragment
import jp.co.syvarel.app.gusto.ui.main.brand.MainFragmentFactory
import jp.co.syvarel.app.gusto.ui.others.OthersFragmentFactory
import jp.co.syvarel.app.gusto.ui.setting.SettingFragmentFactory
import jp.co.syvarel.app.gusto.ui.sk.SyvarelFragmentFactory

fun BrandTab.createFragment(): Fragment {
    // Tabs are singletons, so these branches match by object equality; brands that share OthersTab
    // all reach the Others factory.
    return when (this) {
        SyvarelTab -> SyvarelFragmentFactory.create(this)
        SettingTab -> SettingFragmentFactory.create(this)
        OthersTab -> OthersFragmentFactory.create(this)
        else -> MainFragmentFactory.create(this)
    }
}
