package jp.co.syvarel.smile.point.ui.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.api2.ConfigSource
import app.history.observe.HistoryAdapter
import app.history.observe.ObserveCanLoadMoreContinuation
import app.history.observe.ObserveDataCollector
import app.history.observe.ObserveDataContinuation
import app.history.observe.RetryClickHandler
import app.navigation.Navigator
import base.BaseActivity
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import smilebinding.ActivitySmilePointHistoryBinding

/**
 * The smile-point history: point balances and the transactions, page by page. Opened with
 * "isReload" true (from a push or the home barcode) the cached history is dropped and loaded again;
 * otherwise the cached items show at once and are synced with the service.
 *
 * The list's adapter and the collectors in app.history.observe reach the screen through
 * [viewModel], [binding], [adapter], [containerHolder], [layoutManager], [scrollListener], [helper]
 * and [logTag]. The list's help icon opens the point page.
 */
class SmilePointHistoryActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moduleNavigation: Navigator

    @Inject
    lateinit var apiConstant: ConfigSource

    @Inject
    lateinit var analytics: Analytics

    internal val viewModel: SmilePointHistoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SmilePointHistoryViewModel::class.java]
    }

    lateinit var binding: ActivitySmilePointHistoryBinding

    val logTag: String = SmilePointHistoryActivity::class.java.simpleName

    /** The job that re-enables loading more after an error; null while none runs. */
    var helper: Job? = null

    val layoutManager = lazy { LinearLayoutManager(this) }

    val adapter: Lazy<HistoryAdapter> = lazy {
        HistoryAdapter { moduleNavigation.openWebView(this, apiConstant.pointUrl) }
    }

    val containerHolder: Lazy<HistoryContainerHolder> = lazy {
        HistoryContainerHolder(binding.container, binding.container)
    }

    /** Asks for the next page once the last row is in view; attached while more can load. */
    val scrollListener: Lazy<RecyclerView.OnScrollListener> = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0 && layoutManager.value.findLastVisibleItemPosition() >= itemCount - 1) {
                    viewModel.dispatchEvent(SmilePointHistoryAction.LoadHistory)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smile_point_history)
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.rvHistory.layoutManager = layoutManager.value
        binding.rvHistory.adapter = adapter.value
        binding.error.retryButton.setOnClickListener { RetryClickHandler(this)(it) }

        // The list follows the view model's state, the load-more listener its can-load-more flag,
        // and after an error a scroll re-enables loading more; each while the screen is started.
        lifecycleScope.launch {
            ObserveDataContinuation(this@SmilePointHistoryActivity, Lifecycle.State.STARTED, viewModel.uiState, this@SmilePointHistoryActivity).invoke()
        }
        lifecycleScope.launch {
            ObserveCanLoadMoreContinuation(this@SmilePointHistoryActivity, Lifecycle.State.STARTED, viewModel.isLoading, this@SmilePointHistoryActivity).invoke()
        }
        lifecycleScope.launch {
            ObserveDataCollector(this@SmilePointHistoryActivity, Lifecycle.State.STARTED, viewModel.uiState, this@SmilePointHistoryActivity).collect()
        }

        // A recreated screen keeps its view model and what it has loaded.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                if (intent.getBooleanExtra(EXTRA_IS_RELOAD, false)) {
                    clearCachedItemsAndReload(viewModel)
                } else {
                    loadCachedItemsAndSync(viewModel)
                }
            }
        }
    }

    companion object {
        const val EXTRA_IS_RELOAD = "isReload"
    }
}

/**
 * The block above the history list: on a reload [view] is collapsed and [container] emptied.
 */
class HistoryContainerHolder(val view: View?, val container: ViewGroup)
