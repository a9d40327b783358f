/*
 * Abstract data binding that exposes a single MaterialButton from its layout and observes no
 * fields, since it passes zero to ViewDataBinding as the local field count.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractButtonBinding extends ViewDataBinding {
    
    public final MaterialButton button;
    
    public AbstractButtonBinding(Object _bindingComponent, View _root, MaterialButton button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
    
}
