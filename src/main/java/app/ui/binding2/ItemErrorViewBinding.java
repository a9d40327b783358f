/*
 * Binds the error row. setErrorMessage and setRetryHandler store their value in the base class's
 * fields, set a dirty bit and request a rebind. executeBindings then writes only the flagged
 * values to the message text and the retry button. The flags are guarded by the binding's own
 * lock. Because invalidateAll runs in the constructor, the first pass applies both values even
 * while they are still null.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

/**
 * Binding of item_error_view (slot 0 the root, 1 the message, 2 the retry button), built by the
 * core module's mapper.
 */
public final class ItemErrorViewBinding extends ErrorViewBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.retryButton, 2);
    }

    /** 0x1 message, 0x2 retry handler, 0x4 full rebind. */
    public long mDirtyFlags = -1L;

    public ItemErrorViewBinding(View root, DataBindingComponent component) {
        // mapBindings fills a three-slot array: the root at 0 and the views listed in
        // sViewsWithIds at 1 and 2, which the private constructor casts to TextView and Button.
        this(root, component, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemErrorViewBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setRetryHandler(View.OnClickListener retryHandler) {
        this.mRetryHandler = retryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so the message and handler can be set only through their own
     * setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the variables are set through setErrorMessage and setRetryHandler
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change made during this pass is
            // kept for the next pass rather than dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            messageText.setText(mErrorMessage);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // 0x6 is the handler bit plus the full-rebind bit; flags of 0x1 after only a message
            // change give 0x1 & 0x6 = 0, so the click listener is not reassigned.
            retryButton.setOnClickListener(mRetryHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the full-rebind bit set in the
            // constructor.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
