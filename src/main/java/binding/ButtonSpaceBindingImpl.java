/*
 * Concrete binding for the EC-site layout: mapBindings fills a five-slot view array and the
 * constructor passes the typed views up to ButtonSpaceBinding. The dirty flags only record whether
 * a rebind is pending, since there are no variables or observed fields to apply.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

public final class ButtonSpaceBindingImpl extends ButtonSpaceBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, and these ids map to slots 1 to 4, which the
        // constructor casts by number. lowerBackButton in slot 3 becomes backButton, and spView in
        // slot 4 becomes spacer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.lowerBaseView, 2);
        sViewsWithIds.put(R.id.lowerBackButton, 3);
        sViewsWithIds.put(R.id.spView, 4);
    }

    public long dirtyFlags = -1;

    public ButtonSpaceBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ButtonSpaceBindingImpl(View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   Object[] views) {
        super(bindingComponent, root, (MaterialButton) views[3], (ConstraintLayout) views[2],
                (Space) views[4], (WebView) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x2 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only zeroes the flags, because no view here depends on data.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observedChangedField, int handler) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
