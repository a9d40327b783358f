/*
 * Binds a layout with a toolbar and a CommonWebView, with no variables and no observed fields.
 * mapBindings fills three slots: root ConstraintLayout at 0, toolbar at 1 and web view at 2; the
 * constructor casts these into WebViewBindingBase. The only state is dirtyFlags. invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings just clears it, so hasPendingBindings is
 * true only between those two calls.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

public final class WebViewBinding extends WebViewBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.webView, 2);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any pass.
     */
    public long dirtyFlags = -1L;

    public WebViewBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                null,
                VIEW_IDS));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root,
                (Toolbar) objects[1],
                (CommonWebView) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Always false: the base declares zero observable fields, so nothing is registered to report
     * changes.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object target, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
