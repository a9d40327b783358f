/*
 * Abstract data binding base that holds one Material button and leaves setBrand to subclasses; it
 * passes zero observable fields to ViewDataBinding, so no field is observed by id.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.model.api.Brand;

public abstract class BrandBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButton button;
    
    public BrandBinding(@Nullable final Object o, @NonNull final View view, @NonNull final MaterialButton button) {
        super(o, view, 0);
        this.button = button;
    }
    
    public abstract void setBrand(@Nullable final Brand p0);
}
