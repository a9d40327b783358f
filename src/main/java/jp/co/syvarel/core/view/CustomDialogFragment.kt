/*
 * Builds and shows a bound dialog with up to three buttons, and reports the pressed button back to
 * whoever opened it. The companion's launchers pack every display option into a Serializable Param
 * stored in the fragment arguments. onCreateDialog reads that Param back, binds it to the layout
 * and wires each button to sendResult. sendResult passes the button constant to the target
 * fragment if it implements Callback, otherwise to the activity through Callback or
 * ThrowableCallback, and then dismisses. onActivityCreated runs after the dialog exists and sizes
 * its window.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.binding2.CustomDialogBinding
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

/**
 * Open for subclassing, but onCreateDialog and onActivityCreated are final, so subclasses keep
 * this layout, button wiring and window sizing.
 */
open class CustomDialogFragment : DialogFragment() {

    /**
     * Every launcher builds the fragment through newInstance, so the arguments that onCreateDialog
     * and sendResult read are always filled.
     */
    companion object DialogLauncher {
        /**
         * Bundle key shared by newInstance, sendResult and onCreateDialog; if it changes in one
         * place only, the Param read back is null.
         */
        private const val KEY_DATA = "KEY_DATA"

        fun showFromFragment(
            fragment: Fragment,
            tag: String? = null,
            iconResource: Int? = null,
            bodyIconResource: Int? = null,
            title: String? = null,
            message: String? = null,
            showsDialog: Boolean = false,
            positiveText: String? = null,
            neutralText: String? = null,
            negativeText: String? = null,
            isButtonGrayColor: Boolean = false
        ) {
            val dialogFragment = newInstance(
                iconResource = iconResource,
                bodyIconResource = bodyIconResource,
                title = title,
                message = message,
                showsDialog = showsDialog,
                positiveText = positiveText,
                neutralText = neutralText,
                negativeText = negativeText,
                isButtonGrayColor = isButtonGrayColor
            )
            // Makes the caller the target, so sendResult calls it back if it implements Callback;
            // the request code 0 is not read by this class.
            dialogFragment.setTargetFragment(fragment, 0)
            // If the fragment is not attached, its fragmentManager is null and the dialog is
            // silently not shown.
            fragment.fragmentManager?.let { dialogFragment.show(it, tag) }
        }

        /**
         * Takes no neutralText, so the neutral text in Param stays null, and no target fragment is
         * set, so results go to the activity.
         */
        fun showFromActivity(
            activity: AppCompatActivity,
            tag: String? = null,
            iconResource: Int? = null,
            bodyIconResource: Int? = null,
            title: String? = null,
            message: String? = null,
            showsDialog: Boolean = false,
            positiveText: String? = null,
            negativeText: String? = null,
            isButtonGrayColor: Boolean = false
        ) {
            newInstance(
                iconResource = iconResource,
                bodyIconResource = bodyIconResource,
                title = title,
                message = message,
                showsDialog = showsDialog,
                positiveText = positiveText,
                negativeText = negativeText,
                isButtonGrayColor = isButtonGrayColor
            ).show(activity.supportFragmentManager, tag)
        }

        /**
         * A dialog with an image loaded from iconUrl: the message over the subtitle. The request
         * code is the one the caller's result handling knows the dialog by; the activity receives
         * the result through its Callback.
         */
        fun showDialog(
            activity: AppCompatActivity,
            title: String?,
            iconResource: Int?,
            iconUrl: String?,
            message: String?,
            subtitle: String?,
            showsDialog: Boolean,
            positiveText: String?,
            negativeText: String?,
            isButtonGrayColor: Boolean,
            requestCode: Int
        ) {
            // Joins the non-null parts with a newline, e.g. message "Hi" and subtitle "Sale" give
            // "Hi\nSale"; the tag is the request code as text, e.g. 7 becomes "7", and sendResult
            // passes it back as the tag.
            newInstance(
                iconResource = iconResource,
                bodyIconResource = null,
                iconUrl = iconUrl,
                title = title,
                message = listOfNotNull(message, subtitle).joinToString("\n"),
                showsDialog = showsDialog,
                positiveText = positiveText,
                negativeText = negativeText,
                isButtonGrayColor = isButtonGrayColor
            ).show(activity.supportFragmentManager, requestCode.toString())
        }

        /**
         * Finds the dialog by the tag it was shown with; nothing happens if no fragment has that
         * tag or if that fragment is another type.
         */
        fun dismissInFragment(fragment: Fragment, tag: String?) {
            (fragment.fragmentManager?.findFragmentByTag( tag ) as? CustomDialogFragment)?.dismiss()
        }

        /**
         * Same lookup as dismissInFragment, but in the activity's own fragment manager.
         */
        fun dismissInActivity(activity: AppCompatActivity, tag: String?) {
            (activity.supportFragmentManager.findFragmentByTag(tag) as? CustomDialogFragment)?.dismiss()
        }

        /**
         * Stores every option in the fragment arguments, so the options are still there when the
         * system recreates the fragment; throwable is never passed here and stays null.
         */
        private fun newInstance(
            iconResource: Int?,
            bodyIconResource: Int?,
            iconUrl: String? = null,
            title: String?,
            message: String?,
            showsDialog: Boolean,
            positiveText: String?,
            neutralText: String? = null,
            negativeText: String?,
            isButtonGrayColor: Boolean = false
        ): CustomDialogFragment = CustomDialogFragment()
            .also { it.isCancelable = showsDialog }
            .apply {
                // showsDialog is not stored in Param; it only sets isCancelable above, so the
                // default false stops back presses and outside taps from cancelling.
                Param(
                    iconResource = iconResource,
                    bodyIconResource = bodyIconResource,
                    iconUrl = iconUrl,
                    title = title,
                    message = message,
                    positiveText = positiveText,
                    neutralText = neutralText,
                    negativeText = negativeText,
                    isButtonGrayColor = isButtonGrayColor,
                ).apply param@{
                    // this@param is the Param and not the fragment, because the inner Bundle.apply
                    // shadows the plain this.
                    arguments = Bundle().apply {
                        putSerializable(KEY_DATA, this@param)
                    }
                }
            }
    }

    /**
     * Used only when the target fragment and the activity are not Callback; it learns that the
     * dialog closed, but not which button was pressed.
     */
    interface ThrowableCallback {
        fun onDialogDismissed()
    }

    /**
     * The first parameter receives the button constant from sendResult, e.g.
     * DialogInterface.BUTTON_POSITIVE, and tag is this fragment's tag.
     */
    interface Callback {
        fun onDialogResult(requestCode: Int, tag: String?)
    }

    /**
     * At most one receiver is called, checked in this order: target fragment Callback, activity
     * Callback, activity ThrowableCallback. If none matches, no one is told, and the dialog is
     * dismissed in every case.
     */
    fun sendResult( resultCode: Int ) {
        val targetFragment = targetFragment

        if( targetFragment is Callback ) {
            targetFragment.onDialogResult( resultCode, tag )
        } else {
            (activity as? Callback)?.onDialogResult( resultCode, tag )
                ?: (activity as? ThrowableCallback)?.also {
                    @Suppress("UNUSED_VARIABLE")
                    val tag = tag
                    @Suppress("UNUSED_VARIABLE")
                    val param = (arguments?.getSerializable( KEY_DATA ) as? Param)
                    it.onDialogDismissed()
                }
        }

        dismiss()
    }

    /**
     * Without a context, the default DialogFragment dialog is returned, with no binding and no
     * button listeners.
     */
    final override fun onCreateDialog( savedInstanceState: Bundle? ): Dialog {
        return context?.let {
            val layoutInflater = LayoutInflater.from( it )
            // Inflated with no parent; setContentView below attaches the root to the dialog.
            val binding = DataBindingUtil.inflate<CustomDialogBinding>(layoutInflater, R.layout.fragment_custom_dialog, null, false )

            (arguments?.getSerializable( KEY_DATA ) as? Param)?.also { p ->
                binding.data = p
            }

            val dialog: Dialog = Dialog(it)

            // The mapping is tertiary to positive, secondary to neutral and primary to negative;
            // receivers see only these constants.
            binding.tertiaryButton.setClickListener { sendResult( DialogInterface.BUTTON_POSITIVE ) }
            binding.secondaryButton.setClickListener { sendResult( DialogInterface.BUTTON_NEUTRAL ) }
            binding.primaryButton.setClickListener { sendResult( DialogInterface.BUTTON_NEGATIVE ) }
            dialog.setContentView( binding.root )
            // Only the tertiary button is tinted; data is null when the arguments hold no Param,
            // and then the default tint stays.
            if(binding.data?.isButtonGrayColor == true)
                binding.tertiaryButton.backgroundTintList = ContextCompat.getColorStateList(it, R.color.coolGrey)
            return dialog
        } ?: super.onCreateDialog( savedInstanceState )
    }

    /**
     * Runs once the dialog exists: the width becomes 90% of the screen, e.g. 1080 px gives 972 px,
     * and the window's default background is replaced with a transparent one.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.let {
            it.attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Every field must be Serializable for putSerializable; all of them default to null or false,
     * so launchers may leave any of them out.
     */
    data class Param(
        val iconResource: Int? = null,
        val bodyIconResource: Int? = null,
        val iconUrl: String? = null,
        val title: String? = null,
        val message: String? = null,
        val positiveText: String? = null,
        val neutralText: String? = null,
        val negativeText: String? = null,
        val isButtonGrayColor: Boolean = false,
        val throwable: Throwable? = null
    ) : Serializable
}
