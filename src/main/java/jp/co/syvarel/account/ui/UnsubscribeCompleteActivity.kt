package jp.co.syvarel.account.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import app.ui.binding.ToolbarButtonLayoutBinding
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.setClickListener
import app.navigation.Navigator

class UnsubscribeCompleteActivity : BaseActivity() {

    @Inject
    lateinit var moduleNavigation: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ToolbarButtonLayoutBinding>(
            this, R.layout.activity_unsubscribe_complete
        )
        // The toolbar and the button both go through the launcher and then finish, so this
        // screen is not kept behind the home screen.
        binding.toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
            moduleNavigation.toLauncher(this)
            finish()
        })
        binding.primaryButton.setClickListener {
            moduleNavigation.toLauncher(this)
            finish()
        }
    }
}
