package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract base for layouts with a single image view; it declares no variables.
 */
public abstract class ImageItemBinding extends ViewDataBinding
{
    public static final int NO_FLAG;
    @NonNull
    public final SimpleDraweeView image;
    
    static {
        NO_FLAG = 0;
    }
    
    public ImageItemBinding(@Nullable final Object o, @NonNull final View view, @NonNull final SimpleDraweeView image) {
        super(o, view, 0);
        this.image = image;
    }
}
