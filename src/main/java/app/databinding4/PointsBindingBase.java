/*
 * Holds the typed references the point-card layout exposes: three buttons, the toolbar, the root
 * LinearLayout, three point-card child bindings, a progress-bar child binding and the current view
 * model. PointsBinding fills every final field once through this constructor and implements
 * setViewModel. The getters return the same button objects under the names other code reads.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import progress.ProgressBarBinding;

import app.pointcard.PointCardViewModel;

public abstract class PointsBindingBase extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final MaterialButton cancelButton;
    public final PointCardBinding pointCardFirst;
    public final LinearLayout rootLayout;
    public final ProgressBarBinding progressBarBinding;
    public final PointCardBinding pointCardSecond;
    public final PointCardBinding pointCardThird;
    public final Toolbar toolbar;
    public final MaterialButton sendButton;
    /**
     * Not final: setViewModel replaces it, and executeBindings reads it on the next pass.
     */
    public PointCardViewModel viewModel;

    public PointsBindingBase(Object dataBindingComponent, View root, MaterialButton actionButton, MaterialButton cancelButton,
							 PointCardBinding pointCardFirst, LinearLayout rootLayout, ProgressBarBinding progressBarBinding,
							 PointCardBinding pointCardSecond, PointCardBinding pointCardThird, Toolbar toolbar,
							 MaterialButton sendButton) {
        // 7 is the number of observable local fields, matching field ids 0 to 6 handled in
        // PointsBinding.onFieldChange.
        super(dataBindingComponent, root, 7);
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.pointCardFirst = pointCardFirst;
        this.rootLayout = rootLayout;
        this.progressBarBinding = progressBarBinding;
        this.pointCardSecond = pointCardSecond;
        this.pointCardThird = pointCardThird;
        this.toolbar = toolbar;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(PointCardViewModel viewModel);

    /** The change button, under the name the point-card screen reads. */
    public MaterialButton getButton() {
        return actionButton;
    }

    /** The cancel button (its view id is {@code cancle}). */
    public MaterialButton getCancle() {
        return cancelButton;
    }

    /** The unlink button, shown while the T-point card is linked. */
    public MaterialButton getUnlinkButton() {
        return sendButton;
    }
}
