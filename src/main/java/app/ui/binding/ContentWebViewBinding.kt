/*
 * Binds a screen's title text, error view and progress bar to an AccountUpdateViewModel, on top of
 * WebPageBinding, which holds the toolbar, web view, title and view model. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes those
 * bits and refreshes only the outputs whose masks they touch. The error message and the loading
 * state are each merged from the login URL and login status LiveData through a MediatorLiveData. A
 * retry tap on the error view asks the view model to prepare the login URL again.
 */
package app.ui.binding

import account.ui.AccountUpdateViewModel
import account.ui.CombineBooleansOr
import account.ui.CombineStringsAndClear
import account.ui.CombineStringsAndClearAlt
import account.ui.ErrorMessageMapper
import account.ui.ErrorTextMapper
import account.ui.LoadedStatusFilter
import account.ui.OrCombiner

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import app.ui.binding2.ItemErrorViewBinding

import jp.co.syvarel.app.gusto.R
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import jp.co.syvarel.webview.CommonWebView

import livedata.LiveDataUtils

import progress.ProgressBarBinding

import ui.click.ClickHandler

/**
 * Slots follow the companion tables: 0 is the root, 1 the title TextView, 2 and 3 the error and
 * progress includes, 4 the toolbar, 5 the divider and 6 the web view. Slot 5 is not passed on.
 */
class ContentWebViewBinding private constructor(
        root: View,
        bindingComponent: DataBindingComponent?,
        bindings: Array<Any?>
) : WebPageBinding(
        root,
        bindings[4] as Toolbar?,
        bindingComponent,
        bindings[2] as ItemErrorViewBinding?,
        bindings[3] as ProgressBarBinding?,
        bindings[6] as CommonWebView?
), ClickHandler.ClickCallback {

    /**
     * Pending-change bits: 0x1 progress include, 0x2 message LiveData, 0x4 loading LiveData, 0x8
     * error include, 0x10 title, 0x20 view model, 0x40 full rebind. The initial all-ones value is
     * replaced by init's invalidateAll.
     */
    var mDirtyFlags = -1L

    // views
    val mboundView1: TextView

    // listeners
    val mCallback16: ClickHandler

    // the title and view model the base class holds, under the names this binding reads
    private var mTitle: String?
        get() = title
        set(value) { title = value }
    private var mViewModel: AccountUpdateViewModel?
        get() = viewModel
        set(value) { viewModel = value }

    /**
     * mapBindings fills a 7-slot array from the root using sIncludes and sViewsWithIds, and the
     * private constructor then unpacks it.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
            this(root, bindingComponent, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))

    /**
     * The includes are registered and mCallback16 is created before invalidateAll, so the first
     * pass can reach errorView, progressView and the retry handler.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        mboundView1 = bindings[1] as TextView
        mboundView1.tag = null
        setContainedBinding(errorView)
        setContainedBinding(progressView)
        setRootTag(root)
        // listeners
        mCallback16 = ClickHandler(this)
        invalidateAll()
    }

    /**
     * Passes the owner to both includes so their LiveData observe under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        errorView.setLifecycleOwner(lifecycleOwner)
        progressView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Assigns 0x40 instead of OR-ing it, which drops other pending bits. Every output mask in
     * executeBindings contains 0x40, so all outputs still refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        errorView.invalidateAll()
        progressView.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (errorView.hasPendingBindings()) {
            return true
        }
        if (progressView.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets 0x10, which only the title mask 0x50 tests, so the next pass updates just mboundView1's
     * text.
     */
    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    /**
     * Sets 0x20, which lies in both 0x62 and 0x64, so both merged LiveData are rebuilt. With a
     * null view model both stay null, and the error view and progress bar become gone.
     */
    override fun setViewModel(viewModel: AccountUpdateViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Maps local ids to bits: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8. Only field id 0 sets a bit;
     * any other field id or local id returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return progressView(obj as ProgressBarBinding?, fieldId)
            1 -> return viewModelLoginUrlLiveData(obj as LiveData<*>?, fieldId)
            2 -> return viewModelLoginStatusLiveData(obj as LiveData<*>?, fieldId)
            3 -> return errorView(obj as ItemErrorViewBinding?, fieldId)
        }
        return false
    }

    private fun progressView(progressView: ProgressBarBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun viewModelLoginUrlLiveData(viewModelLoginUrlLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun viewModelLoginStatusLiveData(viewModelLoginStatusLiveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun errorView(errorView: ItemErrorViewBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * The bits are taken and cleared under the lock, so changes arriving during the pass set fresh
     * bits for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val title = mTitle
        val viewModel = mViewModel
        var viewModelLoginStatusMessage: String? = null
        var viewModelLoginStatusMessageGoneValError = 0
        var viewModelLoginStatusMessageGoneViewVISIBLEViewGONE = 0

        // 0x66 is the union of the message mask 0x62 and the loading mask 0x64. For example, a
        // title-only change (0x10) skips both branches.
        if ((dirtyFlags and 0x66L) != 0L) {
            val messageDirtyFlags = dirtyFlags and 0x62L
            if (messageDirtyFlags != 0L) {
                // error message combined from the login URL and the login status
                var viewModelLoginStatusLiveData: MediatorLiveData<String?>? = null
                if (viewModel != null) {
                    val viewModelLoginUrlLiveData = LiveDataUtils.distinctUntilChanged(
                            LiveDataUtils.map(viewModel.loginUrlLiveData, ErrorMessageMapper(viewModel)))
                    val viewModelLoginStatusLiveData1 = LiveDataUtils.distinctUntilChanged(
                            LiveDataUtils.map(viewModel.loginStatusLiveData, ErrorTextMapper(viewModel)))
                    val mediator = MediatorLiveData<String?>()
                    mediator.addSource(viewModelLoginUrlLiveData,
                            CombineStringsAndClear(viewModelLoginUrlLiveData, viewModelLoginStatusLiveData1, mediator)::invoke)
                    mediator.addSource(viewModelLoginStatusLiveData1,
                            CombineStringsAndClearAlt(viewModelLoginUrlLiveData, viewModelLoginStatusLiveData1, mediator)::invoke)
                    viewModelLoginStatusLiveData = mediator
                }
                var messageGone = true
                // Once registered under local id 1, a value change from the mediator reaches
                // onFieldChange, sets 0x2 and reruns this branch.
                updateLiveDataRegistration(1, viewModelLoginStatusLiveData)
                // A null message keeps messageGone true, giving 8 (View.GONE). Any string gives 0
                // (View.VISIBLE).
                viewModelLoginStatusMessage = viewModelLoginStatusLiveData?.value
                if (viewModelLoginStatusMessage != null) {
                    messageGone = false
                }
                if (messageDirtyFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (messageGone) 0x400L else 0x200L
                }
                viewModelLoginStatusMessageGoneValError = if (messageGone) 8 else 0
            }
            val loadingDirtyFlags = dirtyFlags and 0x64L
            if (loadingDirtyFlags != 0L) {
                // loading state combined from the login URL and the login status
                var viewModelLoginStatusLiveData2: MediatorLiveData<Boolean>? = null
                if (viewModel != null) {
                    val viewModelLoginUrlLiveData1 = LiveDataUtils.distinctUntilChanged(
                            LiveDataUtils.map(viewModel.loginUrlLiveData, LoadedStatusFilter()))
                    val viewModelLoginStatusLiveData3 = LiveDataUtils.distinctUntilChanged(
                            LiveDataUtils.map(viewModel.loginStatusLiveData, LiveDataUtils()))
                    val mediator = MediatorLiveData<Boolean>()
                    mediator.addSource(viewModelLoginUrlLiveData1,
                            CombineBooleansOr(viewModelLoginUrlLiveData1, viewModelLoginStatusLiveData3, mediator as MediatorLiveData<Boolean?>)::invoke)
                    mediator.addSource(viewModelLoginStatusLiveData3,
                            OrCombiner(viewModelLoginUrlLiveData1, viewModelLoginStatusLiveData3, mediator)::invoke)
                    viewModelLoginStatusLiveData2 = mediator
                }
                updateLiveDataRegistration(2, viewModelLoginStatusLiveData2)
                // safeUnbox turns null, including the no-view-model case, into false. The progress
                // bar is therefore visible (0) only when the merged value is true, and gone (8)
                // otherwise.
                val isLoading = safeUnbox(viewModelLoginStatusLiveData2?.value)
                if (loadingDirtyFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isLoading) 0x100L else 0x80L
                }
                viewModelLoginStatusMessageGoneViewVISIBLEViewGONE = if (isLoading) 0 else 8
            }
        }
        // batch finished
        if ((dirtyFlags and 0x62L) != 0L) {
            // This block uses the same 0x62 mask as the message branch, so the visibility and
            // message were computed in this pass. For example, 0x20 alone updates the error view
            // and progress bar but not the title.
            errorView.root.visibility = viewModelLoginStatusMessageGoneValError
            errorView.setErrorMessage(viewModelLoginStatusMessage)
        }
        if ((dirtyFlags and 0x40L) != 0L) {
            // Set only on a full rebind (0x40), since mCallback16 never changes after init.
            errorView.setRetryHandler(mCallback16)
        }
        if ((dirtyFlags and 0x50L) != 0L) {
            TextBindingAdapter.setText(mboundView1, title)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            progressView.root.visibility = viewModelLoginStatusMessageGoneViewVISIBLEViewGONE
        }
        // Runs the includes' own pending bindings after this pass has pushed new values into them.
        executeBindingsOn(errorView)
        executeBindingsOn(progressView)
    }

    // callback impls
    override fun onClicked(id: Int) {
        // The click id is ignored, and with no view model set the tap does nothing.
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.prepareLoginUrl()
        }
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            val layouts = arrayOf("item_error_view", "item_progress_bar")
            // The root slot 0 includes the error layout in slot 2 and the progress layout in slot
            // 3, and the views with ids fill slots 4 to 6.
            sIncludes.setIncludes(0, layouts,
                    intArrayOf(2, 3),
                    intArrayOf(R.layout.item_error_view, R.layout.item_progress_bar))
            sViewsWithIds.put(R.id.toolbar, 4)
            sViewsWithIds.put(R.id.dividerToolbar, 5)
            sViewsWithIds.put(R.id.webView, 6)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids are generated here, so the variables are set only through their setters.
        return false
    }
}

/** The URL filter object, called as its binding expression's mapper instance. */
private operator fun LoadedStatusFilter.invoke(): LoadedStatusFilter = this
