/*
 * Abstract data-binding base that holds one title TextView and requires subclasses to implement
 * refreshState.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBaseBinding extends ViewDataBinding {
    public final TextView titleView;

    public TextViewBaseBinding(final Object o, final View view, final TextView titleView) {
        super(o, view, 0);
        this.titleView = titleView;
    }

    public abstract void refreshState();
}
