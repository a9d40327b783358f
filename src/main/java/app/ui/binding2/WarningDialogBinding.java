/*
 * Abstract binding for a warning dialog: it exposes positive and negative buttons, a title and a
 * message view, and holds the warning parameters whose setter a subclass implements to schedule a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.WarningDialogFragment;

public abstract class WarningDialogBinding extends ViewDataBinding {
    public WarningDialogFragment.WarningDialogParam mWarning;
    public final com.google.android.material.button.MaterialButton positiveButton;
    public final com.google.android.material.button.MaterialButton negativeButton;
    public final TextView title;
    public final TextView message;
    /**
     * The subclass fills these from fixed slots of its bindings array in this order, so the two
     * must change together.
     */
    public WarningDialogBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton positiveButton, com.google.android.material.button.MaterialButton negativeButton, TextView title, TextView message) {
        super(_bindingComponent, _root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.title = title;
        this.message = message;
    }
    public abstract void setWarning(WarningDialogFragment.WarningDialogParam warning);
}
