/*
 * Abstract data-binding base holding four TextViews plus four String and two int layout variables,
 * each with an abstract setter that a subclass uses to store the value and bind it.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBaseBinding extends ViewDataBinding {
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    /**
     * The String fields stay null until their setters run.
     */
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    /**
     * These are plain ints, so an unset value reads as 0.
     */
    public int firstResId;
    public int secondResId;

    public TextFieldsBaseBinding(final Object o, final View view, final TextView firstView, final TextView secondView, final TextView thirdView, final TextView fourthView) {
        super(o, view, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public abstract void setFirstText(final String p0);

    public abstract void setSecondText(final String p0);

    public abstract void setFirstResId(final int p0);

    public abstract void setThirdText(final String p0);

    public abstract void setFourthText(final String p0);

    public abstract void setSecondResId(final int p0);
}
