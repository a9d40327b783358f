package binding;

import static adapters.TextBindings.setText;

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
        // Values are the slots the constructor reads from views, e.g. webView at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.dividerToolbar, 3);
        sViewsWithIds.put(R.ResourceIds.webView, 4);
    }
    // views
    @NonNull
    public final TextView titleView;

    /**
     * Starts with every bit set; the constructor's u0 replaces this with 0x4.
     */
    public long dirtyFlags = -1;
    public WebToolbarBindingImpl(@NonNull View root, @Nullable androidx.databinding.c_2 bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.w0(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private WebToolbarBindingImpl(View root, androidx.databinding.c_2 bindingComponent, Object[] views) {
        super(bindingComponent, root, (Toolbar) views[1], (WebView) views[4]);

        final View dividerToolbar = (View) views[3];

        ((ConstraintLayout) views[0]).setTag(null);
        titleView = (TextView) views[2];
        titleView.setTag(null);
        toolbar.setTag(null);
        root.setTag(R.ResourceIds.dataBinding, this);
        u0();
    }

    @Override
    public final void n0() {
        long dirty;
        // Snapshot and clear under the lock; bits set after this point stay for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = title;
        // 5 = 0x1 (setTitle) | 0x4 (u0), so either one writes the same text to both views.
        if ((dirty & 5) != 0L) {
            setText(titleView, text);
            toolbar.setTitle(text);
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        z0();
    }

    @Override
    public final boolean x0(Object observedChangedField, int fieldId, int handler) {
        return false;
    }

    @Override
    public final void setTitle(@Nullable String handler) {
        this.title = handler;
        synchronized (this) {
            // Bit 0x1 is part of the mask of 5 that n0 checks.
            dirtyFlags |= 0x1L;
        }
        d0(50);
        z0();
    }

    @Override
    public final void setItem(@Nullable TakeoutViewModel handler) {
    }
}
