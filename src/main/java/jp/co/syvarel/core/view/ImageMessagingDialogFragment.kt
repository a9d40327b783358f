/*
 * Shows an image loaded from a URL as a dialog and reports a tap on the image to the hosting
 * activity. onCreateDialog caps the image at 72% of the screen, reads a Param from the arguments,
 * keeps its primaryAction and starts an asynchronous Picasso load whose outcome sets the close
 * button's visibility. A tap on the image sends the stored primaryAction with the positive button
 * constant to the activity, then closes the dialog; onActivityCreated sizes the window afterwards.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding2.ImageMessagingDialogBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

class ImageMessagingDialogFragment : DialogFragment()  {

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        const val DEFAULT_REQUEST_CODE = 0

    }

    /**
     * Copied from Param so the click listener can send it; it stays null when the arguments hold
     * no Param.
     */
    private var primaryAction: String ?= null

    final override fun onCreateDialog( savedInstanceState: Bundle? ): Dialog {
        return context?.let {
            val layoutInflater = LayoutInflater.from( it )
            val binding = DataBindingUtil.inflate<ImageMessagingDialogBinding>(layoutInflater, R.layout.fragment_dialog_image_in_app_messaging, null, false )

            val outMetrics = DisplayMetrics()
            val windowManager = requireActivity().application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)

            // Each cap is 72% of the display, e.g. 1920 x 1080 px gives 1382 x 777 px.
            val maxHeight = (outMetrics.heightPixels * 0.72f).toInt()
            val maxWidth = (outMetrics.widthPixels * 0.72f).toInt()
            binding.image.maxHeight = maxHeight   // 最大サイズの設定
            binding.image.maxWidth = maxWidth

            (arguments?.getSerializable( KEY_DATA ) as? Param)?.also { p ->
                binding.data = p
                primaryAction = p.primaryAction

                val url = p.imageUrl
                Log.d("FIAMLOG","image: $url")
                // Loads asynchronously: success makes the close button visible, and an error
                // dismisses the dialog.
                Picasso.get()
                    .load( url )
                    .into(binding.image, object : Callback {
                        override fun onError(e: Exception) {
                            Log.d("FIAMLOG","load image error")
                            this@ImageMessagingDialogFragment.dismiss()
                            binding.closeButton.visibility = View.GONE
                        }

                        override fun onSuccess() {
                            binding.closeButton.visibility = View.VISIBLE
                        }
                    })
            }

            val dialog: Dialog = Dialog(it)
            // The hosting activity must implement ActionListener, otherwise this cast throws
            // ClassCastException.
            binding.image.setClickListener{
                (activity as ActionListener).onAction(DialogInterface.BUTTON_POSITIVE, tag, primaryAction)
                dismiss()
                dialog.dismiss()
            }
            // Close only dismisses the dialog and reports nothing to the activity.
            binding.closeButton.setClickListener{ dialog.dismiss() }
            dialog.setContentView( binding.root )
            return dialog
        } ?: super.onCreateDialog( savedInstanceState )
    }

    /**
     * Same sizing as CustomDialogFragment, e.g. a 720 px wide screen gives a 648 px wide window.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.let {
            it.attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Read back from the arguments under KEY_DATA; primaryAction goes to the activity unchanged.
     */
    data class Param(
        val imageUrl: String? = null,
        val imageBitmap: Bitmap? = null,
        val primaryAction: String? = null,
    ) : Serializable
}
