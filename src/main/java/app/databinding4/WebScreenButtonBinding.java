/*
 * Binds the enabled state of the screen's button to the Boolean LiveData returned by the view
 * model's getDisplayState. setViewModel and the LiveData change callback set bits in mDirtyFlags
 * under the object's lock and ask for a rebind. executeBindings then re-registers the observer and
 * pushes the current value into the button.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;
import app.pointcard.PointCardStateViewModel;

public final class WebScreenButtonBinding extends WebScreenBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }


    /**
     * Bit 1 marks a display-state change, 2 a new view model and 4 a full invalidation. The
     * constructor replaces this starting value with 4.
     */
    public long mDirtyFlags = -1L;

    public WebScreenButtonBinding(View v, DataBindingComponent c) {
        this(c, v, ViewDataBinding.mapBindings(c, v, 4, null, sViewsWithIds));
    }

    private WebScreenButtonBinding(Object component, View view, Object[] b) {
        super(component, view, (MaterialButton) b[1], (Toolbar) b[2], (CommonWebView) b[3]);
        button.setTag(null);
        ((ConstraintLayout) b[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(PointCardStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long d;
        synchronized (this) {
            d = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PointCardStateViewModel viewModel = this.viewModel;
        boolean isPointParamInited = false;
        // Mask 7 covers all three bits, so any change re-reads the LiveData. Registering slot 0
        // again swaps the observer when the view model has changed. A null view model or a null
        // value leaves the button disabled, because safeUnbox turns null into false.
        long mask = d & 7L;
        if (mask != 0L) {
            LiveData<Boolean> exposedState = (viewModel != null) ? viewModel.getDisplayState() : null;
            updateLiveDataRegistration(0, exposedState);
            isPointParamInited = ViewDataBinding.safeUnbox(exposedState != null ? exposedState.getValue() : null);
        }
        if (mask != 0) {
            button.setEnabled(isPointParamInited);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int arg1, Object arg0, int arg2) {
        // Only slot 0, the display-state LiveData, is observed; other slots report no change.
        if (arg1 != 0)
            return false;
        return this.onExposedStateChanged((LiveData) arg0, arg2);
    }

    private boolean onExposedStateChanged(LiveData<Boolean> arg0, int arg1) {
        boolean ret = false;
        // Only field id 0 marks bit 1 and returns true. Returning true lets the base class
        // schedule a rebind.
        if (arg1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (51 == variableId) {
            setViewModel((PointCardStateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
