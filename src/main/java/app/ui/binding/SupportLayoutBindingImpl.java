/*
 * Concrete binding for the account screen. mapBindings collects the root and eleven views with ids
 * into a twelve-slot array in one pass. The constructor hands five of them to the superclass and
 * then registers the binding on the root. The layout has no variables or observed fields, so a
 * binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class SupportLayoutBindingImpl extends SupportLayoutBinding {
    /**
     * Index 0 is reserved for the root, so ids start at 1. The size given to mapBindings must be
     * one more than the highest index: 11 + 1 = 12.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.scroll, 2);
        sparseIntArray.put(R.id.startGuide, 3);
        sparseIntArray.put(R.id.endGuide, 4);
        sparseIntArray.put(R.id.myMenu, 5);
        sparseIntArray.put(R.id.myMenuContents, 6);
        sparseIntArray.put(R.id.support, 7);
        sparseIntArray.put(R.id.supportContents, 8);
        sparseIntArray.put(jp.co.syvarel.app.gusto.R.id.icon, 9);
        sparseIntArray.put(R.id.version, 10);
        sparseIntArray.put(R.id.webView, 11);
    }

    public SupportLayoutBindingImpl(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout in a single pass.
    private SupportLayoutBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // The array order differs from the constructor's parameter order. menuContents comes from
        // slot 6 (myMenuContents), supportContents from slot 8, and the version label from slot
        // 10.
        super(component, view, (LinearLayout) bindings[6], (LinearLayout) bindings[8], (Toolbar) bindings[1], (TextView) bindings[10], (WebView) bindings[11]);
        Guideline endGuide = (Guideline) bindings[4];
        ImageView icon = (ImageView) bindings[9];
        TextView myMenu = (TextView) bindings[5];
        ConstraintLayout scroll = (ConstraintLayout) bindings[2];
        Guideline startGuide = (Guideline) bindings[3];
        TextView support = (TextView) bindings[7];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        // Schedules a first pass, which clears the flag. Until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No slots are registered, so every change notice is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no layout variables: nothing to set by id
        return false;
    }
}
