/*
 * Shows the service menu list: it binds a ServiceView from the layout, loads menus through
 * ServiceViewModel and passes each non-null result to the view. A tap opens the native menu when
 * the item's url equals the configured native menu url. Otherwise it opens the url in a web view
 * or the browser according to the item's target, sending an analytics event first. Injected
 * members must be set before the lazy view models or the listeners are used.
 */
package jp.co.syvarel.service.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.base.lib.analytics.Analytics
import app.base.lib.analytics.event.ServiceEvent
import app.base.lib.core.api.ApiConstant
import app.base.lib.main.ui.SharedViewModel
import app.base.lib.navigation.ModuleNavigation
import app.base.lib.service.ui.R
import app.base.lib.service.ui.ServiceViewModel
import app.base.lib.service.ui.databinding.FragmentServiceBinding
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.model.api.InformationTarget

/**
 * サービス一覧画面.
 */
class ServiceFragment : DaggerFragment() {

    // ViewModel

    /** 画面遷移のための[ModuleNavigation] */
    @Inject
    lateinit var moduleNavigation: ModuleNavigation

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var apiConstact: ApiConstant

    /**
     * Scoped to this fragment; lazy because injection happens when the fragment attaches, after
     * construction.
     */
    private val serviceViewModel: ServiceViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(ServiceViewModel::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(SharedViewModel::class.java)
    }

    // Lifecycle
    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on the first display.
        analytics.sendScreen(requireActivity(), ServiceEvent.Screen)
    }

    override fun onPause() {
        super.onPause()
    }

    // UI

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentServiceBinding.bind(view)
        binding.lifecycleOwner = this
        binding.sharedViewModel = sharedViewModel

        binding.tbAction.setNavigationOnClickListener(
            NavigationClickListener(
                binding,
                this
            )
        )

        // サービスのリスト表示
        binding.serviceList.clickService = { service ->
            if (apiConstact.nativeMenuUrl() == service.url) {
                // The native menu match is checked before the target, so such an item never
                // reaches the web view or the browser, and it sends its own event without id or
                // title.
                analytics.sendEvent(ServiceEvent.NativeMenuClick)
                moduleNavigation.openNativeMenu(requireActivity())
            } else {
                // Targets other than INSIDE and OUTSIDE fall to the empty branch and send no
                // event.
                when (service.target) {
                    InformationTarget.INSIDE -> {
                        analytics.sendEvent(
                            ServiceEvent.MenuClick(
                                service.id,
                                service.title,
                                service.url
                            )
                        )
                        moduleNavigation.openWebView(requireActivity(), service.url)
                    }
                    InformationTarget.OUTSIDE -> {
                        analytics.sendEvent(
                            ServiceEvent.MenuClick(
                                service.id,
                                service.title,
                                service.url
                            )
                        )
                        moduleNavigation.openBrowser(requireActivity(), service.url)
                    }
                    else -> {}
                }
            }
        }
        serviceViewModel.loadServices()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one; a resource with null data leaves the current
        // list in place.
        serviceViewModel.services.observe(viewLifecycleOwner, Observer {
            it.data?.let {
                binding.serviceList.services = it
            }
        })
    }

}
