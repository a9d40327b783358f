/*
 * Binding for a popup card layout: a LinearLayout root holding a card, an image, an announcement
 * text and a MaterialButton, of which only the button is handed to MaterialButtonBinding. No
 * variables exist, so a pass only resets the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class PopupCardBinding extends MaterialButtonBinding {
    
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The ids card, popoup, announce and enable take slots 1 to 4; the root is slot 0, which
        // gives mapBindings five slots.
        viewIds.put(R.id.card, 1);
        viewIds.put(R.id.popoup, 2);
        viewIds.put(R.id.announce, 3);
        viewIds.put(R.id.enable, 4);
    }
    public long dirtyFlags = -1L;

    public PopupCardBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private PopupCardBinding(View view, DataBindingComponent bindingComponent, Object[] topLevelBinding) {
        // Slot 4, the view with id enable, is the button passed up; the cast throws if it is not a
        // MaterialButton.
        super(bindingComponent, view, (MaterialButton) topLevelBinding[4]);
        final  TextView  announce = (TextView)topLevelBinding [3];
        final  CardView  card = (CardView)topLevelBinding [1];
        final  ImageView  popoup = (ImageView)topLevelBinding [2];

        final  LinearLayout  rootLayout = (LinearLayout)topLevelBinding [0];

        rootLayout.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The flag set here is cleared by the pass that requestRebind schedules.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int variationId, Object object, int fieldId) {
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
