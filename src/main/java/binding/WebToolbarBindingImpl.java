/*
 * Binds a title into a toolbar screen: mapBindings fills a five-slot view array, and setTitle
 * stores the text, marks bit 0x1 and requests a rebind. invalidateAll marks bit 0x4.
 * executeBindings takes and clears the flags and, on either bit, writes the title to both the
 * title TextView and the toolbar.
 */
package binding;

import static androidx.databinding.adapters.TextViewBindingAdapter.setText;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.orderly.TakeoutViewModel;

import jp.co.syvarel.app.gusto.R;

public final class WebToolbarBindingImpl extends WebToolbarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, and slots 1 and 2, absent here, are read by the constructor
        // as the toolbar and the title TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerToolbar, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    // views
    @NonNull
    public final TextView titleView;

    public long dirtyFlags = -1;
    public WebToolbarBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private WebToolbarBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, root, (Toolbar) views[1], (WebView) views[4]);

        final View dividerToolbar = (View) views[3];

        ((ConstraintLayout) views[0]).setTag(null);
        titleView = (TextView) views[2];
        titleView.setTag(null);
        toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x4 and requests a rebind, so the first pass writes the title even if
        // setTitle was never called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = title;
        // 5 covers both bits. For example, setTitle("Menu") leaves dirty at 0x1, and 0x1 & 5 is
        // nonzero, so the TextView and the toolbar both show Menu.
        if ((dirty & 5) != 0L) {
            setText(titleView, text);
            toolbar.setTitle(text);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observedChangedField, int handler) {
        return false;
    }

    @Override
    public final void setTitle(@Nullable String handler) {
        this.title = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void setItem(@Nullable TakeoutViewModel handler) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50, the id setTitle notifies, is accepted; any other id returns false.
        if (50 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
