/*
 * Data-binding base with no views or variables, only forwarding the component and root view.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {
    public EmptyBaseBinding(final Object o, final View view) {
        super(o, view, 0);
    }
}
