package main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the sw360dp variant of activity_main: the same views and variables as the default
 * layout, so it is the default binding under the variant's own class.
 */
public class ActivityMainSw360dpBinding extends ActivityMainBinding {
    public ActivityMainSw360dpBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }
}
