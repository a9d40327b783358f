package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Confirmation dialog binding with two buttons, a close checkbox and a toolbar, and no bound
 * variables.
 */
public abstract class CheckDialogLayoutBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton btnAccept;
    public final MaterialButton btnClose;
    public final CheckBox checkboxClose;
    public final Toolbar toolbar;

    static {
        NONE = 0;
    }

    public CheckDialogLayoutBinding(Object obj, View view, MaterialButton btnAccept, MaterialButton btnClose, CheckBox checkBox, Toolbar toolbar) {
        // Zero observable slots, so no field change is ever routed here.
        super(obj, view, 0);
        this.btnAccept = btnAccept;
        this.btnClose = btnClose;
        this.checkboxClose = checkBox;
        this.toolbar = toolbar;
    }
}
