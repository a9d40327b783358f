package jp.co.syvarel.smile.point.ui.barcode

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import jp.co.syvarel.app.gusto.R

/**
 * The home screen's point card: the member's point barcode with its balance, the refresh, help and
 * history buttons, and the guest login button. The home fragment sets the click handlers on
 * [binding] and feeds the states through [setSmilePointBarcodeUIState].
 */
class SmilePointBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** The views of view_smile_point_barcode, by the names the home screen uses. */
    class Binding(val root: View) {
        val cardBarcode: CardView = root.findViewById(R.id.cardBarcode)
        val imgBarcode: ImageView = root.findViewById(R.id.imgBarcode)
        val txtBarcodeNumber: TextView = root.findViewById(R.id.txtBarcodeNumber)
        val txtPoint: TextView = root.findViewById(R.id.txtPoint)
        val txtError: TextView = root.findViewById(R.id.txtBarcodeError)
        val progress: ProgressBar = root.findViewById(R.id.barcodeProgress)
        val imgRefresh: ImageView = root.findViewById(R.id.imgRefresh)
        val imgHelp: ImageView = root.findViewById(R.id.imgHelp)
        val btnHistoryPoint: Button = root.findViewById(R.id.btnHistoryPoint)
        val txtCheckout: TextView = root.findViewById(R.id.txtCheckout)
        val btnGuestLogin: Button = root.findViewById(R.id.btnGuestLogin)
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_smile_point_barcode, this, true))

    /** Called when a guest taps the login button under the card. */
    var onGuestLoginClicked: () -> Unit = {}

    init {
        binding.btnGuestLogin.setOnClickListener { onGuestLoginClicked() }
    }

    fun setSmilePointBarcodeUIState(state: SmilePointBarcodeUiState) {
        binding.progress.visibility = if (state == SmilePointBarcodeUiState.Loading) View.VISIBLE else View.GONE
        binding.txtError.visibility = if (state == SmilePointBarcodeUiState.Error) View.VISIBLE else View.GONE
        val barcode = (state as? SmilePointBarcodeUiState.Loaded)?.barcode
        binding.cardBarcode.visibility = if (barcode != null) View.VISIBLE else View.INVISIBLE
        binding.txtPoint.text = barcode?.let { context.getString(R.string.smile_point_barcode_point, it.point) }
        binding.txtBarcodeNumber.text = barcode?.barcodeNumber
        binding.imgBarcode.setImageBitmap(barcode?.barcodeNumber?.takeIf { it.isNotEmpty() }?.let { encode(it) })
    }

    /** Members pay with the barcode at the register; guests are told to log in to keep points. */
    fun setCheckoutTextLayoutMember(isMember: Boolean) {
        binding.txtCheckout.setText(
            if (isMember) R.string.smile_point_barcode_checkout_member else R.string.smile_point_barcode_checkout_guest
        )
        binding.btnGuestLogin.visibility = if (isMember) View.GONE else View.VISIBLE
    }

    private fun encode(number: String): Bitmap? =
        runCatching { BarcodeEncoder().encodeBitmap(number, BarcodeFormat.CODE_128, 600, 160) }.getOrNull()
}
