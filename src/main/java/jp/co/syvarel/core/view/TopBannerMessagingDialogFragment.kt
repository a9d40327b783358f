/*
 * Shows a banner dialog built from a BannerMessageParams object stored in the arguments under
 * "KEY_DATA". The layout is bound to the params, coloured from the colour strings, and its icon is
 * loaded with Picasso, and a failed load dismisses the banner. Tapping the card sends the action
 * URL to the hosting activity as an ActionListener, and tapping the spacer only closes the dialog.
 * The window fills the screen height at 95% width, and a main-looper handler dismisses the banner
 * after 8 seconds unless onDestroy has cleared it first.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.ui.binding2.TopBannerMessagingBinding

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.Serializable

import jp.co.syvarel.app.gusto.R

@Suppress("MemberVisibilityCanBePrivate")
class TopBannerMessagingDialogFragment : DialogFragment() {

    /**
     * Posts on the main thread, so the delayed dismiss runs on the UI thread. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    data class BannerMessageParams(
        val title: String?,
        val imageUrl: String?,
        val message: String?,
        val backgroundColor: String?,
        val textColor: String?,
        val buttonColor: String?,
        val textButton: String?,
        val textButtonColor: String?,
        val actionUrl: String?
    ) : Serializable {
        // Gives every field null.
        constructor() : this(null, null, null, null, null, null, null, null, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stays null when the arguments are missing or do not hold a BannerMessageParams. The
        // layout is then shown unbound, with no image load, and a card tap passes a null URL.
        var param: BannerMessageParams? = null
        return if(context != null) {
            val inflater = LayoutInflater.from(context!!)

            val binding = DataBindingUtil.inflate<TopBannerMessagingBinding>(
                inflater,
                R.layout.fragment_dialog_top_banner_in_app_messaging,
                null, false
            )

            val serializableExtra = arguments?.getSerializable("KEY_DATA")
            if(serializableExtra is BannerMessageParams) {
                param = serializableExtra
            }

            if(param != null) {
                binding.setBanner(param)

                // A missing background falls back to white, a missing text colour to black.
                binding.card.setBackgroundColor(Color.parseColor(param.backgroundColor ?: "#ffffff"))
                // One text colour is used for both the subtitle and the title.
                binding.subtitle.setTextColor(Color.parseColor(param.textColor ?: "#000000"))
                binding.title.setTextColor(Color.parseColor(param.textColor ?: "#000000"))

                // Loads asynchronously. A successful load needs no further step, while an error
                // closes the banner.
                Picasso.get()
                    .load(param.imageUrl)
                    .into(binding.icon, object : Callback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception) {
                            Log.d("FIAMLOG", "load image error")
                            dismiss()
                        }
                    })
            }

            Dialog(context!!).apply {
                binding.card.setClickListener {
                    // Process actions
                    (activity as ActionListener).onAction(-1, tag, param?.actionUrl)
                    this@TopBannerMessagingDialogFragment.dismiss()
                }

                binding.spacer.setClickListener {
                    // Here this is the Dialog, because of the apply receiver, so the Dialog itself
                    // is dismissed rather than the fragment, as the card tap does.
                    this.dismiss()
                }

                setContentView(binding.root)
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.attributes?.run {

                    // For example, 1080 px gives 1026 px, while the height is set to the full
                    // screen height in pixels.
                    width = (resources.displayMetrics.widthPixels * 0.95).toInt()
                }
                window.attributes?.run {

                    height = resources.displayMetrics.heightPixels
                }
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }
        }

        // Closes the banner automatically after a delay, also while its screen is in the background
        handler.postDelayed({ dismissAllowingStateLoss() }, 8000)
    }

    // A banner closed or left before the delay is not closed again.
    override fun onDestroy() {
        // A null token removes every pending callback, and the delayed dismiss is the only one
        // this private handler posts.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
