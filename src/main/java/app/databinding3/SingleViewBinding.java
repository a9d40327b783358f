/*
 * Abstract binding that exposes one view as rootView and reserves no observer slots. It has two
 * constructors, so subclasses can pass either a TextView or a ViewGroup, and both store the view
 * under the View type.
 */
package app.databinding3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

    public SingleViewBinding(Object _bindingComponent, View _root
        , @NonNull TextView rootView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }

    public SingleViewBinding(Object _bindingComponent, View _root
        , @NonNull ViewGroup rootView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }
    /**
     * Callers cast this back to its concrete type, as BrandIconListBinding does with
     * BrandIconListView.
     */
    public final View rootView;
}
