/*
 * Concrete binding for the store finder layout, which declares no binding variables. mDirtyFlags
 * records whether a rebind is pending: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero. Every
 * access to the flag is synchronized on the instance.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

public final class WebViewBindingImpl extends WebViewBindingBase {
    /**
     * Maps the web view id to index 1 of the bindings array; index 0 holds the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.webView, 1);
    }

    public WebViewBindingImpl(View view, DataBindingComponent bindingComponent) {
        // mapBindings scans the view tree into an array of 2 entries: the root and the one id
        // registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CommonWebView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later lookup on the same view return this
        // instance instead of binding again.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables or expressions need evaluating, so executing only clears the pending
            // flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
