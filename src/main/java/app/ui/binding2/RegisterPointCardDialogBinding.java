/*
 * Abstract binding for the point card registration dialog: it exposes the container, an icon view,
 * three point buttons and the notShowButton text view, plus the current dialog parameters held in
 * mData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.RegisterPointCardDialogFragment;

public abstract class RegisterPointCardDialogBinding extends ViewDataBinding {
    public RegisterPointCardDialogFragment.PointCardParam mData;
    public final ImageView pointCardIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.button.MaterialButton dPointButton;
    public final android.widget.TextView notShowButton;
    public final com.google.android.material.button.MaterialButton rPointButton;
    public final com.google.android.material.button.MaterialButton tPointButton;
    /**
     * The subclass passes the views in this parameter order, taking each from a fixed slot of its
     * mapped bindings array, so any change here must be matched there.
     */
    public RegisterPointCardDialogBinding(Object _bindingComponent, View _root, ImageView pointCardIcon, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.button.MaterialButton dPointButton, android.widget.TextView notShowButton, com.google.android.material.button.MaterialButton rPointButton, com.google.android.material.button.MaterialButton tPointButton) {
        super(_bindingComponent, _root, 0);
        this.pointCardIcon = pointCardIcon;
        this.container = container;
        this.dPointButton = dPointButton;
        this.notShowButton = notShowButton;
        this.rPointButton = rPointButton;
        this.tPointButton = tPointButton;
    }
    /**
     * Implementations store the value in mData and schedule a rebind.
     */
    public abstract void setRegisterPointCard(RegisterPointCardDialogFragment.PointCardParam Data);
}
