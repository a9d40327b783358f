/*
 * Base type for the account completion screen binding, exposing only its floating action button;
 * bind attaches to an existing view of the fragment_account_complete layout.
 */
package app.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.syvarel.app.gusto.R;

public abstract class AbstractFabBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final FloatingActionButton fab;

    public AbstractFabBinding(Object _bindingComponent, View _root, FloatingActionButton fab) {
        // No observed-field slots are reserved, since this layout watches no LiveData or included
        // binding.
        super(_bindingComponent, _root, 0);
        this.fab = fab;
    }

    public static AbstractFabBinding bind(View view) {
        return (AbstractFabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_complete);
    }
}
