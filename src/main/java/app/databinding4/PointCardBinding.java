/*
 * Declares the view references and four nullable Boolean inputs of a point-card layout binding,
 * and leaves the setters abstract for a concrete subclass that records dirty bits and rebinds. The
 * three public helpers are thin aliases: getButton returns the root container, setVisible forwards
 * to setGroupVisible, and setEnabled forwards to setRegistered. Callers using either name
 * therefore trigger the same rebind.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class PointCardBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView selectedIcon;
    public final Group selectedFrame;
    public final TextView pointLabel;
    public final TextView statusText;


    /**
     * These hold the last values given to the setters. They may be null, and the concrete binding
     * reads them when it rebinds.
     */
    public Boolean vCardSelected;
    public Boolean rPointSelected;
    public Boolean groupVisible;
    public Boolean registered;

    public PointCardBinding(Object component, View view, LinearLayout container, ImageView selectedIcon, Group selectedFrame, TextView pointLabel, TextView statusText) {
        super(component, view, 0);
        this.container = container;
        this.selectedIcon = selectedIcon;
        this.selectedFrame = selectedFrame;
        this.pointLabel = pointLabel;
        this.statusText = statusText;
    }

    public abstract void setVCardSelected(Boolean vCardSelected);

    public abstract void setGroupVisible(Boolean groupVisible);

    public abstract void setRegistered(Boolean registered);

    public abstract void setRPointSelected(Boolean rPointSelected);

    /** The card's tap target: the whole card. */
    public View getButton() {
        return container;
    }

    /** Shows the card's selection mark. */
    public void setVisible(Boolean visible) {
        setGroupVisible(visible);
    }

    /** Shows the card as registered (linked). */
    public void setEnabled(Boolean enabled) {
        setRegistered(enabled);
    }
}
