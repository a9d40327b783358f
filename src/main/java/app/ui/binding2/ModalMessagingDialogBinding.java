/*
 * Abstract binding for a modal message dialog: it keeps the icon, card, title, action button, body
 * and image views and the current message parameters, which the subclass setter replaces before a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.ModalMessagingDialogFragment;

public abstract class ModalMessagingDialogBinding extends ViewDataBinding {
    public ModalMessagingDialogFragment.ModalMessagingParam mModalMessage;
    public final ImageView icon;
    public final CardView card;
    public final TextView title;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final TextView body;
    public final com.facebook.drawee.view.SimpleDraweeView image;
    /**
     * The six views arrive in this fixed order from the subclass, which picks each one from its
     * mapped bindings array, so any reordering here must also be made there.
     */
    public ModalMessagingDialogBinding(Object _bindingComponent, View _root, ImageView icon, CardView card, TextView title, com.google.android.material.button.MaterialButton actionButton, TextView body, com.facebook.drawee.view.SimpleDraweeView image) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.card = card;
        this.title = title;
        this.actionButton = actionButton;
        this.body = body;
        this.image = image;
    }
    public abstract void setModalMessage(ModalMessagingDialogFragment.ModalMessagingParam modalMessage);
}
