/*
 * Abstract data-binding base that holds one TextView and two nullable Boolean layout variables;
 * subclasses store each flag through its setter and derive the view's text from them.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanTextBaseBinding extends ViewDataBinding {
    public final TextView textView;
    public Boolean firstFlag;
    public Boolean secondFlag;

    public BooleanTextBaseBinding(final Object o, final View view, final TextView textView) {
        super(o, view, 0);
        this.textView = textView;
    }

    public abstract void setFirstFlag(final Boolean p0);

    public abstract void setSecondFlag(final Boolean p0);
}
