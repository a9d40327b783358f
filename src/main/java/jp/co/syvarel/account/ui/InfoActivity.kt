/*
 * Shows the information list screen: it binds the layout to InfoViewModel, fills an InfoAdapter
 * through InformationObserver, and turns each item click into an analytics event plus a navigation
 * call. The list and its error are observed as two separate streams, and the error stream offers a
 * retry that reloads. Data is requested in onResume rather than onCreate, so every return to the
 * screen reloads the list.
 */
package jp.co.syvarel.account.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import app.base.lib.account.ui.InfoAdapter
import app.base.lib.account.ui.InfoViewModel
import app.base.lib.account.ui.R
import app.base.lib.account.ui.databinding.ActivityInfoBinding
import app.base.lib.analytics.Analytics
import app.base.lib.analytics.event.InfoEvent
import app.base.lib.core.view.errorSnackbar
import app.base.lib.navigation.ModuleNavigation
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import jp.co.syvarel.model.api.InformationTarget

class InfoActivity : DaggerAppCompatActivity() {

    // ViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the injected factory is read only after Dagger has injected it during onCreate.
     */
    private val viewModel: InfoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(InfoViewModel::class.java)
    }

    @Inject
    lateinit var navigation: ModuleNavigation

    @Inject
    lateinit var analytics: Analytics

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityInfoBinding>(this, R.layout.activity_info)
        // Needed so LiveData expressions in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.tbAction.setNavigationOnClickListener { finish() }

        val infoAdapter = InfoAdapter()
        // The click event is sent for every tapped item before routing, even when the chosen
        // branch then opens nothing.
        infoAdapter.onItemClick = { dpo ->
            val event = InfoEvent.Click(dpo.information.id, dpo.information.title, dpo.information.url)
            analytics.sendEvent(event)
            when (dpo.information.type.ordinal) {
                // Routing uses the enum's declaration position, so reordering its constants
                // changes where an item leads; positions not listed fall to the empty else, and
                // only the event is sent.
                0, 5, 6 -> {
                    navigation.openInformation(binding.root.context, dpo.information.id)
                }
                1, 2 -> {
                    val url = dpo.information.url
                    if (url != null) {
                        // Only INSIDE opens the in-app web view; any other target value goes to
                        // the external browser.
                        if (dpo.information.target == InformationTarget.INSIDE) {
                            navigation.openWebView(binding.root.context, url)
                        } else {
                            navigation.openBrowser(binding.root.context, url)
                        }
                    }
                }
                3 -> {
                    val link = dpo.information.link
                    if (link != null) {
                        navigation.openLink(binding.root.context, link)
                    }
                }
                4, 7, 8, 9 -> {
                    val action = dpo.information.action
                    if (action != null) {
                        navigation.openAction(binding.root.context, action)
                    }
                }
                else -> {
                }
            }
        }
        binding.info.adapter = infoAdapter
        viewModel.information.observe(this, InformationObserver(viewModel, this, infoAdapter, binding))
        // Only the error part is observed here; a null error shows nothing, and the retry action
        // calls loadInformation again.
        viewModel.information.map { it.error }.observe(this, Observer {
            if (it != null) {
                errorSnackbar(binding.errorSnackBar, m.d.a.c.g0.h_2.b(it, this)) {
                    viewModel.loadInformation()
                }.f()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        analytics.sendScreen(this, InfoEvent.Screen)
        viewModel.loadInformation()
    }

}
