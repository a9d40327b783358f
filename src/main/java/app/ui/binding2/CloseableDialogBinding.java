/*
 * Abstract binding for a closable dialog layout that exposes only its close button; it declares no
 * layout variable and observes no fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CloseableDialogBinding extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton closeButton;
    public CloseableDialogBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton closeButton) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
    }
}
