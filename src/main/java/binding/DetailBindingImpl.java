/*
 * Binds the detail screen: mapBindings fills a seventeen-slot view array and the constructor hands
 * the typed views to DetailBinding. setTitle stores the title, marks bit 0x2 and requests a
 * rebind, and invalidateAll marks bit 0x8. executeBindings takes and clears the flags and tints
 * the title text on a full invalidation. When either bit is set, it shows the header photo only
 * for a non-null title and loads the photo from that string.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import app.ui.binding2.DraweeViewKt;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.orderly.ui.ShopListViewModel;

public final class DetailBindingImpl extends DetailBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 are not listed here; the constructor reads them as the header photo and
        // the title view, and slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.imgHeader, 5);
        sViewsWithIds.put(R.id.dividerToolbar, 6);
        sViewsWithIds.put(R.id.clCoupon, 7);
        sViewsWithIds.put(R.id.ivCoupon, 8);
        sViewsWithIds.put(R.id.tvCouponName, 9);
        sViewsWithIds.put(R.id.webView, 10);
        sViewsWithIds.put(R.id.lowerBaseView, 11);
        sViewsWithIds.put(R.id.lowerBackButton, 12);
        sViewsWithIds.put(R.id.swLayout, 13);
        sViewsWithIds.put(R.id.buttonNear, 14);
        sViewsWithIds.put(R.id.buttonVisited, 15);
        sViewsWithIds.put(R.id.spView, 16);
    }
    public long dirtyFlags = -1;

    public DetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private DetailBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent,
                             Object[] views) {
        // Casts by slot number, so slot 3 (R.id.toolbar) becomes deliveryLayout, slot 4
        // (R.id.btnBack) becomes headerImage and slot 12 (R.id.lowerBackButton) becomes btnBack.
        super(bindingComponent, root, (TextView) views[2], (ImageView) views[4], (MaterialButton) views[14],
                (MaterialButton) views[15], (ConstraintLayout) views[7],
                (SimpleDraweeView) views[1], (MaterialButton) views[12], (ConstraintLayout) views[11],
                (Space) views[16], (LinearLayout) views[13], (LinearLayout) views[3],
                (ConstraintLayout) views[0], (TextView) views[9], (WebView) views[10]);

        final View dividerToolbar = (View) views[6];
        final ImageView imgHeader = (ImageView) views[5];
        final ImageView ivCoupon = (ImageView) views[8];

        titleView.setTag(null);
        headerPhoto.setTag(null);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a setTitle that lands during this pass
            // sets its bit for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = title;

        int localHandlerTitleIsEmptyViewOne = 0;
        // 0xa is 0x2 (title set) or 0x8 (full invalidation). For example, after setTitle(null)
        // dirty is 0x2, so the photo gets visibility 8 (GONE) and loadImage receives null; a
        // non-null title gives visibility 0 (VISIBLE).
        boolean localHandlerTitleIsEmptyFalseOne = (dirty & 0xaL) != 0L;
        if (localHandlerTitleIsEmptyFalseOne) {
            boolean localHandlerTitleIsEmpty = text != null;

            if (localHandlerTitleIsEmptyFalseOne) {
                if (localHandlerTitleIsEmpty) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            localHandlerTitleIsEmptyViewOne = localHandlerTitleIsEmpty ? 0 : 8;
        }

        // Only a full invalidation sets 0x8, so the scarlet text colour is applied on the first
        // pass and after invalidateAll, not on each title change.
        if ((dirty & 0x8L) != 0L) {
            titleView.setTextColor(ViewDataBinding.getColorFromResource(titleView, R.color.scarlet));
        }
        if ((dirty & 0xaL) != 0L) {
            this.headerPhoto.setVisibility(localHandlerTitleIsEmptyViewOne);
            DraweeViewKt.loadImage(this.headerPhoto, text);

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
            dirtyFlags = 0x8L;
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
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setHandler(@Nullable ShopListViewModel handler) {
        this.handler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 11, the id setTitle also notifies. Other ids, a handler included, return
        // false so callers know the variable was not taken.
        if (11 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
