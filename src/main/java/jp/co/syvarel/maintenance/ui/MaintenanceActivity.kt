/*
 * Shows the maintenance screen by inflating its layout through data binding and setting it as the
 * activity's content view, after the base activity's own creation steps.
 */
package jp.co.syvarel.maintenance.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import jp.co.syvarel.app.gusto.R

/**
 * メンテナンスUI
 */
class MaintenanceActivity : BaseActivity() {

    /**
     * 定数群
     */
    companion object {

        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_maintenance)
    }
}
