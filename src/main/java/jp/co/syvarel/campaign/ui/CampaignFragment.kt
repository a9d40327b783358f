/*
 * Lists campaigns in a collapsing-toolbar screen and opens the detail screen when one is tapped.
 * The view is inflated plainly, then bound in onViewCreated, where the list, the error snackbar
 * and the toolbar's scroll behaviour are all driven by the view model's LiveData under the view's
 * lifecycle. The campaign list stream feeds the adapter with its data and the snackbar with its
 * message, and the retry action fetches the list again. Analytics records a page view on each
 * resume, plus the toolbar tap and item taps.
 */
package jp.co.syvarel.campaign.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.campaign.CampaignListAdapter
import app.campaign.CampaignViewModel
import com.google.android.material.appbar.AppBarLayout
import dagger.android.support.DaggerFragment
import app.databinding.CollapsingListBinding
import app.util2.getErrorTitle
import analytics.CampaignEvent
import jp.co.syvarel.core.view.DebouncedClickAdapter
import jp.co.syvarel.core.view.SnackbarHelper
import app.campaign2.CampaignDpo
import app.navigation.Navigator
import javax.inject.Inject

class CampaignFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: CampaignViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        )[CampaignViewModel::class.java]
    }

    private lateinit var binding: CollapsingListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without data binding here; onViewCreated binds the same view afterwards.
        return inflater.inflate(
            jp.co.syvarel.app.gusto.R.layout.fragment_campaign,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this tab logs another page view.
        analytics.logPageView(requireActivity(), CampaignEvent.DefaultCampaignEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the inflated view fails with a null pointer exception if the layout is not a
        // data-binding layout.
        binding = DataBindingUtil.bind(view)!!
        val adapter = CampaignListAdapter()

        // Uses the view's lifecycle so observers and bindings stop when the view is destroyed,
        // even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.toolbar.setNavigationOnClickListener(DebouncedClickAdapter {
            analytics.setConfig(CampaignEvent.CampaignMyPageTap)
            navigation.openMyPage(binding.root.context)
        })
        binding.recyclerView.adapter = adapter
        // Logs the campaign id and title before opening the detail screen for that id.
        adapter.onItemClick = { item ->
            val id = item.id
            analytics.setConfig(CampaignEvent.DetailsClick(id, item.title))
            navigation.openCampaignDetail(binding.root.context, id)
        }

        // Starting the fetch before observing is fine, since LiveData hands its latest value to
        // observers that attach later.
        viewModel.fetchCampaignDpoList()

        viewModel.campaignDpoList
            .observe(viewLifecycleOwner, Observer { adapter.submitList(it.data as List<CampaignDpo>?) })

        // Emits null when the result carries no message, and the let below skips that case, so a
        // snackbar appears only for an error message.
        viewModel.campaignDpoList.map { it.message }
            .observe(viewLifecycleOwner, Observer { result ->
                result?.let {
                    SnackbarHelper.make(
                        binding.coordinatorLayout,
                        it.getErrorTitle(requireContext())
                    ) {
                        // The snackbar's action retries the same fetch, and its outcome comes back
                        // through both observers above.
                        viewModel.fetchCampaignDpoList()
                    }.show()
                }
            })

        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            // When true, the toolbar scrolls, collapses and snaps; when false, flags 0 keep it
            // fixed. Reassigning layoutParams applies the new flags.
            val expanded = it as Boolean
            val layoutParams = binding.collapsingToolbar.layoutParams
            if (layoutParams is AppBarLayout.LayoutParams) {
                layoutParams.scrollFlags = if (expanded) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP else 0
                binding.collapsingToolbar.layoutParams = layoutParams

            }
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
