/*
 * Shows a list of information items, reloads it on each resume, and routes a tapped item to a
 * campaign, coupon link, in-app page or browser based on its type. InfoViewModel is scoped to this
 * fragment and supplies one LiveData that feeds both the adapter and the error snackbar.
 * UseCaseViewModel and AccountViewModel are scoped to the host activity, so the flag and logout
 * state set here are shared with other screens of that activity. The toolbar button does not
 * navigate directly; it marks logout status on the shared AccountViewModel.
 */
package jp.co.syvarel.account.ui

import account.ui.AccountViewModel
import account.ui.InfoListAdapter
import account.ui.InfoViewModel
import analytics.NewsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.Analytics
import app.api2.ConfigSource
import app.home.viewmodel.UseCaseViewModel
import app.navigation.Navigator
import app.ui.binding.RecyclerListBinding
import app.util2.getErrorTitle
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.SnackbarHelper
import jp.co.syvarel.model.api.AcousticCampaignType
import jp.co.syvarel.model.api.InformationTarget
import jp.co.syvarel.model.api.InformationType
import androidx.lifecycle.map

class InfoFragment : DaggerFragment() {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var appSettings: ConfigSource

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: InfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[InfoViewModel::class.java]
    }
    /**
     * Activity-scoped, so other fragments of the same activity see the same instance and its
     * enabled flag.
     */
    private val sharedViewModel: UseCaseViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[UseCaseViewModel::class.java]
    }

    private val actionViewModel: AccountViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_info, container, false)

    override fun onPause() {
        super.onPause()
        // The shared flag is set false on every pause as well as on every resume.
        sharedViewModel.useCase.enabled.value = false
    }

    override fun onResume() {
        super.onResume()
        analytics.logPageView(requireActivity(), NewsEvent.SilentNewsEvent)
        // Reloads the list on every resume, not only when the view is first created.
        viewModel.getInformationDpoList()
        sharedViewModel.useCase.enabled.value = false
        // Called with an empty callback, so nothing here depends on when the re-sync finishes.
        actionViewModel.reSyncAccount { }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding: RecyclerListBinding = RecyclerListBinding.bind(view)
        val adapter = InfoListAdapter()

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The debounce suppresses rapid repeated taps; each accepted tap logs the click and sets
        // loggedOutStatus to true on the activity-scoped view model.
        binding.toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
            analytics.setConfig(NewsEvent.NewsMyPageClick)
            actionViewModel.loggedOutStatus.value = true
        })
        // Each tap first logs the item's id, title and url, then picks a destination from the
        // item's type.
        adapter.onItemClick = {
            val info = it.information
            val title = info.title
            val url = info.url
            analytics.setConfig(NewsEvent.DetailsClick(info.id, title, url))

            when (info.type) {
                InformationType.INFORMATION, InformationType.BIRTHDAY, InformationType.WEATHER -> {
                    info.id.let { id ->
                        // Only geo campaigns pass the title along
                        val geoTitle =
                            if (info.acousticCampaignType == AcousticCampaignType.GEO) title else null
                        navigation.openCampaign(binding.root.context, id, geoTitle)
                    }
                }
                // These types open a link only when couponId is present; an item without one does
                // nothing on tap.
                InformationType.AREA, InformationType.NORMAL, InformationType.SLUMP, InformationType.HOURS -> {
                    info.couponId?.let { coupon ->
                        navigation.openLink(binding.root.context, coupon)
                    }
                }
                // These types need a url. For example, a LINK item with target INSIDE opens in the
                // app, while a null or any other target opens it as a web URL. Types not listed in
                // any branch are ignored.
                InformationType.FAIR, InformationType.LINK -> {
                    if (url != null) {
                        val target = info.target
                        if (target == InformationTarget.INSIDE) {
                            navigation.openInApp(binding.root.context, url)
                        } else {
                            navigation.openWebUrl(binding.root.context, url)
                        }
                    }
                }
                else -> {}
            }
        }
        binding.recyclerView.adapter = adapter

        // Each emission replaces the adapter's list with the result's data.
        viewModel.informationListLiveData.observe(
            viewLifecycleOwner,
            Observer { adapter.submitList(it.data) }
        )

        // Derived from the same LiveData, so a failed load can update the list and show the error.
        // Null messages are skipped, and each non-null one shows a new snackbar.
        viewModel.informationListLiveData.map { it.message }.observe(viewLifecycleOwner) {
            it?.let {
                // Retry re-runs the same request as onResume, and its result arrives through the
                // observers above.
                val retryAction = { viewModel.getInformationDpoList() }
                val anchorView = binding.coordinatorLayout

                SnackbarHelper.make(
                    anchorView,
                    it.getErrorTitle(requireActivity()),
                    retryAction
                ).show()
            }
        }
    }
}
