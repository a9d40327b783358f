/*
 * Exposes the credit-card edit layout's brand icon, holder-name input, expiry and masked-number
 * text views and submit button as typed fields under a LinearLayout root. The companion either
 * inflates and binds in one step or binds an existing root. bind throws at the first absent child
 * id, so a partly bound object is never returned.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_credit_card_edit (the payment screens use view binding, not data binding).
 */
class FragmentCreditCardEditBinding(
    private val rootView: LinearLayout,
    @JvmField val brandIcon: ImageView,
    @JvmField val creditCardEditHolderName: EditText,
    @JvmField val expireDate: TextView,
    @JvmField val maskedNumber: TextView,
    @JvmField val submitButton: Button,
) : ViewBinding {
    /**
     * Returns the LinearLayout the constructor received, narrowed so that no cast is needed.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreditCardEditBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreditCardEditBinding {
            // Passing false keeps inflate from returning parent in place of the layout root;
            // parent is used here only for layout params.
            val root = inflater.inflate(R.layout.fragment_credit_card_edit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCreditCardEditBinding {
            return FragmentCreditCardEditBinding(
                rootView as LinearLayout,
                req(rootView, R.id.brand_icon),
                req(rootView, R.id.credit_card_edit_holder_name),
                req(rootView, R.id.expire_date),
                req(rootView, R.id.masked_number),
                req(rootView, R.id.submit_button),
            )
        }

        /**
         * A null lookup result becomes an error that names the id instead of a bare null.
         */
        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
