package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of item_maintenance_view, a layout with no variables (GuideMessageBinding).
 */
public abstract class DataBindingBase extends ViewDataBinding {

    public DataBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
