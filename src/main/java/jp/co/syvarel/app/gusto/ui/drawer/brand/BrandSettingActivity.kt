/*
 * Shows the user's brands in a drag-sortable list and passes the resulting items to
 * BrandSettingPresenter for saving. The activity serves as the presenter's BrandSettingView:
 * onCreate injects dependencies and starts the presenter, which later calls showBrands, the
 * loading and error methods, and openMainScreen. showBrands keeps its drag-drop manager in a field
 * so onPause and onDestroy can cancel and release it.
 */
package jp.co.syvarel.app.gusto.ui.drawer.brand

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.AnalyticsScreenType
import jp.co.syvarel.app.gusto.analytics.IAnalyticsClient
import jp.co.syvarel.app.gusto.databinding.ActivityBrandSettingBinding
import jp.co.syvarel.app.gusto.entity.ErrorMessage
import jp.co.syvarel.app.gusto.entity.action.IntentAction
import jp.co.syvarel.app.gusto.entity.brand.BrandCode
import jp.co.syvarel.app.gusto.entity.brand.ExcludedBrandCodes
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import jp.co.syvarel.app.gusto.entity.brand.SortedBrandCodes
import jp.co.syvarel.app.gusto.holder.RunningCacheManager
import jp.co.syvarel.app.gusto.presenter.BrandSettingPresenter
import jp.co.syvarel.app.gusto.presenter.BrandSettingView
import jp.co.syvarel.app.gusto.util.error.ErrorMessageFactory
import jp.co.syvarel.app.gusto.util.di.ActivityKodeinModule
import jp.co.syvarel.app.gusto.ui.util.DialogUtils
import jp.co.syvarel.app.gusto.ui.dialog.NoticeDialog
import jp.co.syvarel.app.gusto.ui.main.MainActivity

/**
 * ブランド設定画面。
 */
class BrandSettingActivity: AppCompatActivity(), BrandSettingView {

    /**
     * The loading and error callbacks all forward to one NoticeDialog, which is created on first
     * use.
     */
    override fun showLoading() = dialog.showLoading()

    override fun hideLoading() = dialog.hideLoading()

    override fun showError(errorMessage: ErrorMessage, callback: (() -> Unit)?) {
        dialog.showError(errorMessage, callback)
    }

    override fun stopLoading() = dialog.stopLoading()

    /**
     * Throwables are shown through DialogUtils after ErrorMessageFactory turns them into a
     * message, not through the NoticeDialog.
     */
    override fun showThrowable(throwable: Throwable) {
        DialogUtils.show(this, ErrorMessageFactory.create(this, throwable))
    }

    val dialog by lazy { NoticeDialog(this) }

    /**
     * The first read of binding inflates activity_brand_setting and sets it as the content view,
     * so the layout is applied only when something first touches binding.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityBrandSettingBinding>(
            this,
            R.layout.activity_brand_setting
        )
    }

    /**
     * The presenter, analytics client and cache manager are resolved from this injector, so none
     * of them can be read before inject runs in onCreate.
     */
    private val injector = KodeinInjector()

    private val presenter by injector.instance<BrandSettingPresenter>()

    private val analyticsClient by injector.instance<IAnalyticsClient>()

    private val runningCacheManager by injector.instance<RunningCacheManager>()

    private var dragDropManager: RecyclerViewDragDropManager? = null

    lateinit var brandCode: BrandCode
    lateinit var link: IntentAction.LINK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(Kodein {
            extend(ActivityKodeinModule.create(this@BrandSettingActivity))
            // Binding this activity as BrandSettingView is how the presenter reaches showBrands
            // and openMainScreen.
            bind<BrandSettingView>() with instance(this@BrandSettingActivity)
        })
        presenter.start()

        if (intent == null) {
            finish()
            return
        }
        // Both extras are cast with as, so an absent or differently typed value throws here.
        brandCode = intent.getSerializableExtra(MainActivity.extraBrandCode) as BrandCode
        link = intent.getSerializableExtra(MainActivity.extraMenu) as IntentAction.LINK

        analyticsClient.recordScreen(AnalyticsScreenType.SETTING_BRAND_EDIT, NoneBrand)
    }

    override fun onPause() {
        super.onPause()
        // Stops a drag in progress so it does not carry on while the screen is paused.
        dragDropManager?.cancelDrag()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        // Runs on every stop, not only when finishing, so loading is cleared and the cache flushed
        // whenever the screen leaves view.
        stopLoading()
        runningCacheManager.flush()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The manager is released and the adapter detached so the RecyclerView keeps no reference
        // to the wrapped adapter afterwards.
        dragDropManager?.let {
            it.release()
        }
        val recyclerView = binding.brandsRecyclerView
        recyclerView.adapter = null
        dragDropManager = null

        dialog.release()
    }

    override fun showBrands(
        sortedBrandCodes: SortedBrandCodes,
        excludedBrandCodes: ExcludedBrandCodes
    ) {
        // Dragging starts as soon as an item is moved rather than after a long press, and each
        // drop target is checked before it is accepted.
        val manager = RecyclerViewDragDropManager().apply {
            setInitiateOnMove(true)
            setInitiateOnLongPress(false)
            setCheckCanDropEnabled(true)
            attachRecyclerView(binding.brandsRecyclerView)
        }

        // The confirm listener reads this same adapter's items, so what gets saved is the
        // adapter's state at click time.
        val brandListAdapter = BrandListAdapter(layoutInflater, sortedBrandCodes, excludedBrandCodes)

        val recyclerView = binding.brandsRecyclerView

        // LayoutManagerのセット
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        // アダプターのセット
        recyclerView.adapter = manager.createWrappedAdapter(brandListAdapter)

        binding.closeButton.setOnClickListener(
            CloseClickListener(
                brandListAdapter,
                this,
                sortedBrandCodes,
                excludedBrandCodes
            )
        )

        binding.confirmButton.setOnClickListener(
            ConfirmClickListener(
                brandListAdapter,
                this,
                sortedBrandCodes,
                excludedBrandCodes
            )
        )

        this.dragDropManager = manager
    }

    /**
     * Returns to MainActivity with the link and brand code read in onCreate.
     */
    override fun openMainScreen() {
        MainActivity.startActivity(this, link, brandCode)
    }

    /**
     * 閉じるクリックリスナ。
     */
    private class CloseClickListener(
        private val brandListAdapter: BrandListAdapter,
        private val activity: BrandSettingActivity,
        private val sortedBrandCodes: SortedBrandCodes,
        private val excludedBrandCodes: ExcludedBrandCodes)
        : View.OnClickListener {

        /**
         * Finishes without calling the presenter, so changes made in the list are not saved.
         */
        override fun onClick(v: View?) {
            activity.finish()
        }

    }

    /**
     * 確定クリックリスナ。
     */
    private class ConfirmClickListener(
        private val brandListAdapter: BrandListAdapter,
        private val activity: BrandSettingActivity,
        private val sortedBrandCodes: SortedBrandCodes,
        private val excludedBrandCodes: ExcludedBrandCodes)
        : View.OnClickListener {

        override fun onClick(v: View?) {
            // Saving needs at least one selected brand; for example, if every item is unselected,
            // any returns false and the error dialog is shown instead.
            val anySelected = brandListAdapter.items.any { it.isSelected }
            if (anySelected) {
                activity.presenter.saveBrands(brandListAdapter.items)
            } else {
                // The OK button has no listener, so tapping it only dismisses the dialog and
                // leaves the user on the list.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.error_title_error)
                    .setMessage(R.string.error_enquete_brand_select)
                    .setPositiveButton(R.string.action_ok, null)
                    .show()
            }
        }

    }

}
