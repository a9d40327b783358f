/*
 * Abstract base that adds nothing to ViewDataBinding except declaring zero observable fields.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBindingBase extends ViewDataBinding {
    public SimpleItemBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
