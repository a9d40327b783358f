package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding with no variables. Only the button at slot 4 goes to the parent; the card, image and
 * text are cast but not kept.
 */
public final class PopupCardBinding extends MaterialButtonBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.ResourceIds.card, 1);
        viewIds.put(R.ResourceIds.popoup, 2);
        viewIds.put(R.ResourceIds.announce, 3);
        // Indices 1 to 4 must line up with the casts in the constructor. The 5 passed below covers
        // root slot 0 plus these four.
        viewIds.put(R.ResourceIds.enable, 4);
    }
    public long dirtyFlags = -1L;

    public PopupCardBinding(View view, c_2 bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.w0(bindingComponent, view, 5, null, viewIds));
    }

    private PopupCardBinding(View view, c_2 bindingComponent, Object[] topLevelBinding) {
        super(bindingComponent, view, (MaterialButton) topLevelBinding[4]);
        final  TextView  announce = (TextView)topLevelBinding [3];
        final  CardView  card = (CardView)topLevelBinding [1];
        final  ImageView  popoup = (ImageView)topLevelBinding [2];

        final  LinearLayout  rootLayout = (LinearLayout)topLevelBinding [0];

        // The root's tag is cleared once it has been looked up, and the view is tagged with this
        // binding.
        rootLayout.setTag(null);
        view.setTag(R.ResourceIds.dataBinding, this);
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
