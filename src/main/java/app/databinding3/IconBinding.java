package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.facebook.stetho.R;

/**
 * Binding with no variables whose only child is an icon image. Its id is taken from the Stetho R
 * class.
 */
public final class IconBinding extends EmptyBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id_2.icon, 1);
    }
    public long dirtyFlags = -1L;

    public IconBinding(View view, c_2 bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.w0(bindingComponent, view, 2, null, viewIds));
    }

    private IconBinding(View view, c_2 bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view);
        final  ImageView  icon = (ImageView)topLevelBinding [1];

        final  ConstraintLayout  rootLayout = (ConstraintLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        // The tag key comes from the app's R class, not the one imported above, so it is the same
        // key the other bindings use.
        view.setTag(jp.co.syvarel.app.gusto.R.ResourceIds.dataBinding, this);
        u0();
    }
    
    @Override
    public final void n0() {
        synchronized(this) {
            // Nothing is bound here, so this only clears the pending flags.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean s0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void u0() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        z0();
    }
    
    @Override
    public final boolean x0(Object object, int variationId, int fieldId) {
        return false;
    }
    
}
