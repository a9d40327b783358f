/*
 * Abstract binding for a layout whose one exposed view is a MaterialButton, kept in the final
 * button field. It has no bindable variables and reserves no observer slots.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {

    public MaterialButtonBinding(Object _bindingComponent, View _root
        , @NonNull MaterialButton button
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }

    @NonNull
    public final MaterialButton button;
}
