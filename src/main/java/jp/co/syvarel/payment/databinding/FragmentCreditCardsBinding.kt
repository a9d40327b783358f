/*
 * Binds the credit-card list layout under a ConstraintLayout root: a RecyclerView of cards, an
 * error Group, a loading indicator and a register button. Both inflate overloads end in bind,
 * which casts the root and resolves the four ids, throwing if any is absent.
 */
package jp.co.syvarel.payment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import jp.co.syvarel.app.gusto.R

/**
 * View binding of layout/fragment_credit_cards (the payment screens use view binding, not data binding).
 */
class FragmentCreditCardsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val creditCards: RecyclerView,
    @JvmField val groupError: Group,
    @JvmField val progress: ContentLoadingProgressBar,
    @JvmField val registerCreditCard: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreditCardsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreditCardsBinding {
            val root = inflater.inflate(R.layout.fragment_credit_cards, parent, false)
            // The inflated root is added to parent only when asked; with attachToParent false the
            // caller must attach it later.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCreditCardsBinding {
            // group_error is bound as a ConstraintLayout Group, which draws nothing itself but
            // applies its visibility to the views it references within this ConstraintLayout root.
            return FragmentCreditCardsBinding(
                rootView as ConstraintLayout,
                req(rootView, R.id.credit_cards),
                req(rootView, R.id.group_error),
                req(rootView, R.id.progress),
                req(rootView, R.id.register_credit_card),
            )
        }

        private fun <T : View> req(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
