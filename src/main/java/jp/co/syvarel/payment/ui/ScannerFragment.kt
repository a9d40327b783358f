/*
 * Shows a camera preview that decodes QR codes and passes each decoded text to ScannerViewModel,
 * then reacts to the states the view model publishes. onViewCreated checks the camera permission;
 * when it is missing, the launcher asks for it and either starts continuous decoding or shows an
 * alert. While the view is resumed, the state collector stops the camera on Invalid, Failed or
 * Done. It shows an alert for the first two and, for Done, hands the deep link to the
 * NavController. Two destination listeners react to returns to the scanner destination, and
 * onDestroyView removes both listeners and clears the binding.
 */
package jp.co.syvarel.payment.ui

import app.analytics.Analytics
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import jp.co.syvarel.payment.databinding.FragmentScannerBinding
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import dagger.android.support.DaggerFragment
import app.analytics3.AnalyticsEvent
import javax.inject.Inject
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.ui.ScannerViewModel.ScannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScannerFragment : DaggerFragment(R.layout.fragment_scanner) {

    /**
     * DaggerFragment injects these in onAttach, so they are set before any lifecycle method below
     * reads them.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: Analytics

    /**
     * The view model is created on first access, which is after injection has filled
     * viewModelFactory.
     */
    private val viewModel: ScannerViewModel by lazy {
        ViewModelProvider(this,viewModelFactory).get(ScannerViewModel::class.java)
    }

    /**
     * The binding is non-null only from onViewCreated until onDestroyView, and hasBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: FragmentScannerBinding? = null
    private val hasBinding: FragmentScannerBinding
        get() = checkNotNull(binding)

    /**
     * requireArguments throws if the fragment has no arguments; a missing key gives null, and the
     * coupon parameter is then left off the deep link.
     */
    private val sendCouponId: String? by lazy { requireArguments().getString("send_coupon_id") }

    /**
     * A null result or a result without text is ignored; any other text goes to the view model,
     * whose state flow then drives the collector below.
     */
    private fun CompoundBarcodeView.onBarcodeReceived(it : BarcodeResult?) {
        val value = it?.text ?: return
        viewModel.handleAction(ScannerAction.ProcessLink(value))
    }

    /**
     * On denial, decoding is not started and an alert receives the string resource ids; on grant,
     * continuous decoding begins.
     */
    private fun CompoundBarcodeView.onPermissionGranted(isGranted : Boolean) {
        if (!isGranted) {
            findNavController().navigate(
                R.id.action_to_alert,
                bundleOf(
                    "title" to R.string.scanner_permission_denied_title,
                    "message" to R.string.scanner_permission_denied_message
                )
            )
            return
        }

        decodeContinuous(barcodeCallback)
    }

    /**
     * This single instance is shared by the initial start, the permission result and
     * decodeRestartListener.
     */
    private val barcodeCallback: BarcodeCallback = BarcodeCallback {
        hasBinding.preview.onBarcodeReceived(it)
    }

    /**
     * registerForActivityResult must run before the fragment is created, which a property
     * initializer guarantees.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        hasBinding.preview.onPermissionGranted(isGranted)
    }

    override fun onResume() {
        super.onResume()

        // Resumes the camera paused in onPause or by resetScanner, and logs a screen view on every
        // resume.
        hasBinding.preview.resume()

        analytics.addConfig(AnalyticsEvent.ScreenView(1, javaClass.simpleName))
    }

    /**
     * Stops the camera on a return to the scanner only when the view model answers exactly true;
     * for example, null or false leaves the camera running.
     */
    private val backStackListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        val hasBarScannerCalledBefore = destination.id == R.id.scanner &&
                shouldSetResumedState(viewModel.handleAction(ScannerAction.HasBarScannerCalledBefore))
        if (hasBarScannerCalledBefore) resetScanner()
    }

    private val decodeRestartListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.scanner) {
            // Uses the nullable binding, so this does nothing once the view is gone.
            binding?.preview?.decodeContinuous(barcodeCallback)
        }
    }

    private fun CoroutineScope.collectScannerState() = launch {
        // Collection runs only while the view is RESUMED and is cancelled when it drops below
        // that.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow.collect { state ->
                    when (state) {
                        is ScannerState.Idle, is ScannerState.Loading -> return@collect

                        is ScannerState.Invalid -> {
                            // The camera is stopped before the alert opens, so no further codes
                            // are decoded behind it.
                            resetScanner()
                            findNavController().navigate(
                                R.id.action_to_alert,
                                bundleOf(
                                    "title" to R.string.scanner_error_title_qr,
                                    "message" to R.string.scanner_error_message_qr
                                )
                            )
                        }
                        is ScannerState.Failed -> {
                            resetScanner()
                            findNavController().navigate(
                                R.id.action_to_alert,
                                bundleOf(
                                    "title" to R.string.scanner_error_title,
                                    "message" to R.string.scanner_error_message
                                )
                            )
                        }
                        is ScannerState.Done -> {
                            // The camera stops for Done as well, so a second scan cannot start
                            // while the link is being handled.
                            resetScanner()

                            // Only open the link while the scanner is still the current destination
                            val navController = findNavController()
                            // If navigation has already left the scanner, for example to an alert,
                            // the link is dropped.
                            if (navController.currentDestination?.id != R.id.scanner) {
                                return@collect
                            }

                            // handleDeepLink matches this VIEW intent against the deep links
                            // declared in the navigation graph.
                            navController.handleDeepLink(
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    data = state.deepLink.buildUpon()
                                        .appendQueryParameter("is_from_scanner",
                                            true.toString()
                                        )
                                        .apply {
                                            sendCouponId?.let {
                                                appendQueryParameter("send_coupon_id", it)
                                            }
                                        }
                                        .build()
                                }
                            )
                        }
                    }
                }
            }
        }

    // Stops decoding and pauses the camera preview
    private fun resetScanner() = hasBinding.preview.barcodeView.run {
        // stopDecoding ends the decodeContinuous callbacks and pause releases the camera; decoding
        // starts again only through decodeRestartListener or the permission path.
        stopDecoding()
        pause()
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the resume in onResume so the camera is released while the fragment is not in
        // front.
        hasBinding.preview.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppCompatActivity

        // The provider is tied to viewLifecycleOwner and is active only while the view is RESUMED.
        activity.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    activity.supportActionBar?.title = getString(R.string.payment_scanner_page_title)
                    activity.supportActionBar?.let { it.setBackgroundDrawable(ColorDrawable(Color.WHITE)) }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // The Up button logs an event and finishes the whole activity instead of
                        // navigating up.
                        android.R.id.home -> {
                            analytics.addConfig(AnalyticsEvent.Just(5))
                            activity.finish()
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        // The binding must be set before the listener is added, because NavController calls a new
        // listener at once with the current destination, and that call can reach resetScanner.
        binding = FragmentScannerBinding.bind(view)
        findNavController().addOnDestinationChangedListener(backStackListener)

        hasBinding.manual.setOnClickListener {
            // A null resource from the view model means the button opens nothing.
            val linkResource = viewModel.handleAction(ScannerAction.UrlResource) ?: return@setOnClickListener
            Url.open(requireContext(), linkResource)
        }

        hasBinding.preview.apply {
            // Only QR codes are decoded; other barcode formats are ignored.
            setDecoderFactory(DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE)))
            setCameraSettings(
                CameraSettings().apply {
                    isMeteringEnabled = true
                    isAutoFocusEnabled = true
                    isExposureEnabled = true
                    isContinuousFocusEnabled = true
                    isAutoTorchEnabled = false
                }
            )
        }

        // With the permission already granted, decoding starts at once; otherwise the launcher
        // result decides through onPermissionGranted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasBinding.preview.decodeContinuous(barcodeCallback)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        // The collector runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.collectScannerState()

        // Being called at once on registration, this listener calls decodeContinuous again for the
        // current scanner destination.
        findNavController().addOnDestinationChangedListener(decodeRestartListener)
    }

    override fun onDestroyView() {
        binding = null

        // The listeners capture this fragment, so they are removed to stop callbacks into a
        // destroyed view.
        findNavController().removeOnDestinationChangedListener(backStackListener)
        findNavController().removeOnDestinationChangedListener(decodeRestartListener)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback follows the fragment's lifecycle and is always enabled, so Back finishes
        // the host activity rather than popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Maps null and false to false, so only an explicit true triggers a reset.
     */
    private fun shouldSetResumedState(bool: Boolean?) = bool == true

}
