/*
 * Abstract binding base for a layout with one TextView; it declares no variables and passes zero
 * observable fields to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding
{
    public TextItemBinding(@Nullable final Object o, @NonNull final View view, @NonNull final TextView textView) {
        super(o, view, 0);
    }
}
