/*
 * Abstract binding for a confirmation dialog with accept and close buttons, a close checkbox and a
 * toolbar. inflate builds the layout and its concrete binding in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

import com.google.android.material.button.MaterialButton;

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
        // An observed-field count of zero means nothing on these views updates itself from data.
        // Callers set them directly.
        super(obj, view, 0);
        this.btnAccept = btnAccept;
        this.btnClose = btnClose;
        this.checkboxClose = checkBox;
        this.toolbar = toolbar;
    }

    /** Inflates the phone-confirmation dialog's layout, the layout this binding maps. */
    public static CheckDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_confirm_phone_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
