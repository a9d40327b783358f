/*
 * Binds the same toolbar and CommonWebView layout as WebViewBinding, as the concrete
 * WebViewReloadBindingBase. mapBindings fills slot 0 with the root ConstraintLayout, 1 with the
 * toolbar and 2 with the web view. There are no variables or observed fields. dirtyFlags is the
 * only state: invalidateAll sets it to 2 and executeBindings clears it, so hasPendingBindings
 * reports true only between a request and the pass that follows it.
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

public final class WebViewReloadBinding extends WebViewReloadBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.webView, 2);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2; any nonzero value counts as
     * pending.
     */
    public long dirtyFlags = -1L;

    public WebViewReloadBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                null,
                VIEW_IDS));
    }

    private WebViewReloadBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (Toolbar)objects[1], (CommonWebView)objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void reload() {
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Returns false for every field id, since no field is ever registered.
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
