package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

public final class WebViewBindingImpl extends WebViewBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.webView, 1);
    }

    public WebViewBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.w0(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CommonWebView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        u0();
    }

    @Override
    public final void n0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        z0();
    }

    @Override
    public final boolean x0(Object obj, int i, int i2) {
        return false;
    }
}
