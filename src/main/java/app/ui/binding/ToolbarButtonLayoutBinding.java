/*
 * Abstract binding exposing a layout's toolbar and primary button. The zero field count passed up
 * means it observes no data.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonLayoutBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final Toolbar toolbar;

    public ToolbarButtonLayoutBinding(Object obj, View view, MaterialButton primaryButton, Toolbar toolbar) {
        super(obj, view, 0);
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
    }
}
