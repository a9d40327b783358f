package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.core.view.ViewClickExtensionsKt;

import app.home.smilepoint.ClickHandler;

/**
 * Card with one clickable image. Bit 0x1 is the action and 0x2 a full rebind.
 */
public final class ImageCardBinding extends ImageButtonBaseBinding {
    public long dirtyFlags = -1L;

    public ImageCardBinding(View view, c_2 component) {
        // No views are mapped by id. views[0] is the card and views[1] the image.
        this(view, component, ViewDataBinding.w0(component, view, 2, null, null));
    }

    // Receives the views mapped from the layout.
    private ImageCardBinding(View view, c_2 component, Object[] views) {
        super(component, view, (ImageView) views[1]);
        ((CardView) views[0]).setTag(null);
        this.imageButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.u0();
    }

    @Override
    public final void setAction(final ClickHandler clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.d0(39);
        this.z0();
    }

    @Override
    public final void n0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // 0x3 is the action plus the rebind bit. The listener is set on the first pass, and is
        // null if setAction was never called.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewClickExtensionsKt.setClickListener(clickListener, this.imageButton);
        }
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void u0() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.z0();
    }

    @Override
    public final boolean x0(final Object o, final int n, final int n2) {
        return false;
    }
}
