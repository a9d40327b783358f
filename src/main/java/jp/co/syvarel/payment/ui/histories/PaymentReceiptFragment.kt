/*
 * Shows a receipt taken from the fragment arguments by decoding its Base64 logo into the header
 * image and joining its lines into the body text, while a toolbar menu lets the user ask the view
 * model to download the receipt as a PDF. While the view is STARTED, the fragment collects the
 * view model's uiState. In progress disables the save action and shows the spinner, success opens
 * a PDF share chooser, reset re-enables saving and hides the spinner, and failure or cancellation
 * navigates to a shared error destination. System back and toolbar home pop this screen only when
 * the state is DownloadReset.
 */
package jp.co.syvarel.payment.ui.histories

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.databinding.FragmentPaymentReceiptBinding
import jp.co.syvarel.payment.ui.model.ReceiptDetail

import kotlinx.coroutines.launch

import app.analytics.Analytics
import app.analytics3.AnalyticsEvent

/**
 * 領収書表示画面。
 */
class PaymentReceiptFragment : DaggerFragment(R.layout.fragment_payment_receipt) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    /**
     * Lazy, so the injected factory is read only on first use, after Dagger has filled the
     * lateinit field.
     */
    private val viewModel: PaymentReceiptViewModel by lazy {
        ViewModelProvider(this@PaymentReceiptFragment, viewModelFactory).get(PaymentReceiptViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another activity, such as the share chooser,
        // logs the screen again.
        analytics.addConfig(AnalyticsEvent.ScreenView(8, PaymentReceiptFragment::class.java.simpleName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Argsで渡されたデータを取得する。
        val detail: ReceiptDetail = BundleCompat.getParcelable(requireArguments(), "receipt_detail", ReceiptDetail::class.java)
            ?: throw IllegalStateException("NavArgsにReceiptDetailを渡す必要があります。プログラムを修正してください。")

        // The callback can be enabled or disabled here or in the lambda
        val callback = object : OnBackPressedCallback(true) {
            // The callback is always enabled, so it consumes every back press. In any state other
            // than DownloadReset, such as during a download, back does nothing.
            override fun handleOnBackPressed() {
                if (viewModel.uiState.value == PaymentReceiptViewModel.ReceiptDownloadState.DownloadReset) {
                    findNavController().run {
                        if (currentDestination?.id == R.id.payment_receipt) popBackStack()
                    }
                }
            }
        }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // is not stacked on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // ToolBarの状態を設定する
        val activity = requireActivity() as AppCompatActivity
        val provider = ReceiptMenuProvider(activity, this@PaymentReceiptFragment, detail)
        // With STARTED, the menu is created when the view reaches STARTED and removed when it
        // drops below it.
        activity.addMenuProvider(provider, viewLifecycleOwner, Lifecycle.State.STARTED)

        // 画面内容を生成してViewBindingする
        val binding = FragmentPaymentReceiptBinding.bind(view)

        // Null when the receipt has no logo, or when the decoded bytes are not an image that
        // BitmapFactory can read.
        val logo: Bitmap? = detail.logo?.let { logoStr: String? ->
            logoStr?.let {
                val decodedString = Base64.decode(it, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }
        }

        // setImageBitmap returns Unit, so the elvis branch runs only when logo is null. In that
        // case the failure is reported with the branch code and the image view is removed from
        // layout.
        logo?.run {
            binding.logo.setImageBitmap(logo)
        } ?: kotlin.run {
            analytics.addConfig(AnalyticsEvent.ReceiptGetLogoFailed(detail.branchCode))
            binding.logo.visibility = View.GONE
        }

        // Each receipt's contents goes on its own line, in list order.
        binding.content.text = detail.receipts.joinToString(separator = "\n", transform = ReceiptDetail.Receipts::contents)

        // データロード状態を監視する(コルーチン定義)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts with the current
            // state when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when (it) {
                        is PaymentReceiptViewModel.ReceiptDownloadState.DownloadInProgress -> {
                            // Making the save action view unclickable blocks a second download
                            // request while one is running.
                            val actionView = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.save)?.actionView
                            actionView?.isClickable = false
                            binding.progress.show()
                        }
                        is PaymentReceiptViewModel.ReceiptDownloadState.DownloadSuccess -> {
                            // The PDF uri is attached only when present; without it the chooser
                            // opens with no stream.
                            ShareCompat.IntentBuilder(requireContext())
                                .setType("application/pdf")
                                .apply { it.uri?.let { addStream(it) } }
                                .startChooser()
                        }
                        is PaymentReceiptViewModel.ReceiptDownloadState.DownloadReset -> {
                            val actionView = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.save)?.actionView
                            // Re-enabling is deferred by 300 ms, so taps that arrive right after
                            // the reset are still ignored.
                            actionView?.postDelayed({
                                actionView.isClickable = true
                            }, 300)
                            binding.progress.hide()
                        }
                        is PaymentReceiptViewModel.ReceiptDownloadState.DownloadFailed -> findNavController().let {
                            val title = getString(R.string.payment_histories_error_dialog_title_pdf_download_failure)
                            val message = getString(R.string.payment_histories_error_dialog_message_pdf_download_failure)
                            it.navigate(R.id.action_payment_receipt_to_payment_histories_error, bundleOf("title" to title, "message" to message))
                        }
                        is PaymentReceiptViewModel.ReceiptDownloadState.DownloadCancelled -> findNavController().let {
                            val title = getString(R.string.payment_histories_error_dialog_title_receipt_service_suspending)
                            val message = getString(R.string.payment_histories_error_dialog_message_receipt_service_suspending)
                            it.navigate(R.id.action_payment_receipt_to_payment_histories_error, bundleOf("title" to title, "message" to message))
                        }
                        else -> { /* no-ops */
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the toolbar for this screen and reaches the fragment's view model through the
     * fragment reference, so both share one download state.
     */
    class ReceiptMenuProvider(
        private val activity: AppCompatActivity,
        private val receiptFragment: PaymentReceiptFragment,
        private val detail: ReceiptDetail,
    ): MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            activity.findViewById<Toolbar>(R.id.toolbar).run {
                setNavigationIcon(R.drawable.ic_back)
                title = receiptFragment.getString(R.string.payment_receipt_page_title)
                inflateMenu(R.menu.menu_receipt)
                // The click listener sits on the action view, not on the menu item, so the
                // DownloadInProgress branch can disable it by making it unclickable.
                this.menu.findItem(R.id.save).actionView?.setOnClickListener {
                    receiptFragment.viewModel.downloadPDF(detail)
                }
            }
        }

        /**
         * Returning false for any other item or state leaves the event unhandled. A home press
         * during a download therefore does not pop this screen.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = if (menuItem.itemId == android.R.id.home && receiptFragment.viewModel.uiState.value == PaymentReceiptViewModel.ReceiptDownloadState.DownloadReset) {
            receiptFragment.findNavController().run {
                if(currentDestination?.id == R.id.payment_receipt) {
                    popBackStack()
                    true
                } else false
            }
        } else false
    }
}
