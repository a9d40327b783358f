/*
 * newInstance splits a WarningDialogParam into its text, stored as a parcelable argument, and its
 * two click lambdas, kept in the callback fields. onCreateDialog reads the param back, binds it to
 * the layout, and wires each button to run its callback and then dismiss. Because the lambdas live
 * only in fields, a fragment recreated from saved state comes back with null callbacks, and its
 * buttons then only dismiss.
 */
package jp.co.syvarel.core.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding2.WarningDialogBinding
import jp.co.syvarel.app.gusto.R
import java.io.Serializable

/**
 * Dialog whose title, message and button labels come from a Param stored in the arguments under
 * "KEY_DATA"; newInstance keeps the Param's click actions in the callback fields.
 */
class WarningDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns null both when no fragment has this tag and when the tagged fragment is of
         * another type.
         */
        fun findDialog(fragmentManager: FragmentManager, tag: String): WarningDialogFragment? =
            fragmentManager.findFragmentByTag(tag) as? WarningDialogFragment

        fun newInstance(param: WarningDialogParam): WarningDialogFragment =
            WarningDialogFragment().apply {
                // The click actions stay in fields: the arguments are written out with the saved
                // state, and a lambda that holds a screen can't be.
                negativeCallback = param.onNegativeClick
                positiveCallback = param.onPositiveClick
                arguments = Bundle().apply { putParcelable("KEY_DATA", param.copy(onNegativeClick = null, onPositiveClick = null)) }
            }
    }

    /**
     * The button handlers read these at click time, so a caller can still set them after creation,
     * for example on a dialog returned by findDialog.
     */
    var negativeCallback: (() -> Unit)? = null
    var positiveCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached context, the default dialog is returned, with no binding and no button
        // wiring.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val binding: WarningDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dialog_warning, null, false)

        // API 33 adds the typed getParcelable; older versions use the deprecated untyped one.
        val param =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("KEY_DATA", WarningDialogParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<WarningDialogParam>("KEY_DATA")
            }

        param?.let {
            binding.setWarning(it)
            // A lambda carried in the param wins over the field; params stored by newInstance
            // carry none, so the fields keep what was set.
            negativeCallback = it.onNegativeClick ?: negativeCallback
            positiveCallback = it.onPositiveClick ?: positiveCallback
        }

        return Dialog(context).apply {
            with(binding) {
                // The buttons go through the shared debounce, so a second quick tap on either
                // button is dropped.
                negativeButton.setDebouncedClickListener {
                    negativeCallback?.invoke()
                    this@apply.dismiss()
                }
                positiveButton.setDebouncedClickListener {
                    positiveCallback?.invoke()
                    this@apply.dismiss()
                }
            }

            setContentView(binding.root)

            // Set dialog width to 90% of the screen width
            window?.apply {
                // For example, a 1080 px wide screen gives a 972 px wide dialog.
                attributes?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                // A transparent window background lets only the layout's own background show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Parcels the four strings in order, then each lambda as a Serializable; the Parcel
     * constructor reads them back in that same order.
     */
    data class WarningDialogParam(
        val title: String? = null,
        val message: String? = null,
        val negativeButtonTitle: String? = null,
        val positiveButtonTitle: String? = null,
        val onNegativeClick: (() -> Unit)? = null,
        val onPositiveClick: (() -> Unit)? = null,
    ) : Parcelable {
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as (() -> Unit)?,
            parcel.readSerializable() as (() -> Unit)?
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(negativeButtonTitle)
            parcel.writeString(positiveButtonTitle)
            // A non-null lambda must be Serializable or this cast throws; newInstance nulls both
            // lambdas first, so its params write two nulls.
            parcel.writeSerializable(onNegativeClick as Serializable?)
            parcel.writeSerializable(onPositiveClick as Serializable?)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable machinery can find it.
         */
        companion object CREATOR : Parcelable.Creator<WarningDialogParam> {
            override fun createFromParcel(parcel: Parcel): WarningDialogParam {
                return WarningDialogParam(parcel)
            }

            override fun newArray(size: Int): Array<WarningDialogParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
