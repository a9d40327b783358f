/*
 * Holds the button view of an action-button layout for data binding; the layout has no observable
 * fields, so 0 is passed to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public ActionButtonBinding(Object obj, View view, MaterialButton button) {
        super(obj, view, 0);
        this.button = button;
    }
}
