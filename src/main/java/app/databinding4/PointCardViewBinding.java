/*
 * Turns four Boolean inputs into the point card's icon, label text, frame visibility, and status
 * text and colour. Each setter stores its value, sets one bit in mDirtyFlags under the object's
 * lock, notifies its property id and requests a rebind. executeBindings later snapshots and clears
 * the bits, derives values only for inputs whose bits are set, and writes just the affected views.
 * Selecting the d-card overrides the r-point choice for the icon, the label and the status
 * visibility.
 */
package app.databinding4;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.syvarel.app.gusto.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class PointCardViewBinding extends PointCardBinding {
    /**
     * Maps the two view ids to slots 5 and 6 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.selectedIcon, 5);
        sViewsWithIds.put(R.id.selectedFrame, 6);
    }


    /**
     * Bit 1 is vCardSelected, 2 is groupVisible, 4 is registered, 8 is rPointSelected and 16 is a
     * full invalidation. Larger bits are set only on the local copy inside executeBindings, to
     * record which branch was taken. The constructor's invalidateAll replaces this starting value
     * with 16.
     */
    public long mDirtyFlags = -1L;

    public PointCardViewBinding(View v, DataBindingComponent c) {
        // mapBindings fills a seven-slot array from the inflated view tree, and the private
        // constructor casts its entries to the expected view types.
        this(c, v, mapBindings(c, v, 7, null, sViewsWithIds));
    }

    private PointCardViewBinding(Object component, View view, Object[] b) {
        super(component, view, (LinearLayout) b[0], (ImageView) b[1], (Group) b[4], (TextView) b[2], (TextView) b[3]);
        View selectedFrame_ = (View) b[6];
        ImageView selectedIcon_ = (ImageView) b[5];
        container.setTag(null);
        selectedIcon.setTag(null);
        selectedFrame.setTag(null);
        pointLabel.setTag(null);
        statusText.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view.
        // invalidateAll then schedules the first full bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setVCardSelected(Boolean vCardSelected) {
        this.vCardSelected = vCardSelected;
        // The bit is set under the same lock that executeBindings uses to snapshot and clear the
        // flags, so a concurrent set is not wiped. A bit set after the snapshot is kept for the
        // next pass.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setGroupVisible(Boolean groupVisible) {
        this.groupVisible = groupVisible;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setRegistered(Boolean registered) {
        this.registered = registered;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setRPointSelected(Boolean RPointSelected) {
        this.rPointSelected = RPointSelected;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long d;
        synchronized (this) {
            d = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean vCardSelected = this.vCardSelected;
        Boolean groupVisible = this.groupVisible;
        Boolean registered = this.registered;
        Boolean rPointSelected = this.rPointSelected;

        // The mask 25 is 16 + 8 + 1. A change to vCardSelected or rPointSelected, or a full
        // invalidation, therefore recomputes the icon, the point label and the status visibility.
        // safeUnbox turns null into false.
        long mask = d & 25L;
        boolean vCardSelected_ = false;
        if (mask != 0) {
            vCardSelected_ = ViewDataBinding.safeUnbox(vCardSelected);
            if (mask != 0) {
                if (vCardSelected_) {
                    d |= 4198400L | 16384L | 4096L;
                } else {
                    // These three bits sum to the 2107392 mask below. As a result, the r-point
                    // values are derived only when the d-card is not selected.
                    d |= 2097152L | 8192L | 2048L;
                }
            }
        }
        mask = d & 18L;
        int statusTextVisibility = 0;
        if (mask != 0) {
            boolean groupVisibility = ViewDataBinding.safeUnbox(groupVisible);
            if (mask != 0) {
                if (groupVisibility) {
                    d |= 1048576L;
                } else {
                    d |= 524288L;
                }
            }
            // For example, groupVisible true gives View.VISIBLE, while false or null gives
            // View.GONE. The result is applied to selectedFrame at the end.
            statusTextVisibility = groupVisibility ? View.VISIBLE : View.GONE;
        }
        mask = d & 20L;
        String statusText_ = null;
        int statusText_color = 0;
        if (mask != 0) {
            boolean registered_ = ViewDataBinding.safeUnbox(registered);
            if (mask != 0) {
                if (registered_) {
                    d |= 64L;
                    d |= 256L;
                } else {
                    d |= 32L;
                    d |= 128L;
                }
            }

            // registered true picks the registered string with greyishBrown. False or null picks
            // the register prompt in colorOrange.
            if (registered_) {
                statusText_ = statusText.getResources().getString(R.string.select_point_card_is_registered);
            } else {
                statusText_ = statusText.getResources().getString(R.string.select_point_card_register);
            }

            if (registered_) {
                statusText_color = getColorFromResource(statusText, R.color.greyishBrown);
            } else {
                statusText_color = getColorFromResource(statusText, R.color.colorOrange);
            }
        }

        // Values used only when the d-card is not selected
        Drawable iconDrawable = null;
        String pointLabel_ = null;
        int iconSrc = 0;
        // This block is entered when the else branch above set one of these bits, meaning mask 25
        // matched and vCardSelected was false or null.
        if ((d & 2107392L) != 0) {
            boolean rPointSelected_ = ViewDataBinding.safeUnbox(rPointSelected);
            if ((d & 2097152L) != 0) {
                if (rPointSelected_) {
                    d |= 1024L;
                } else {
                    d |= 512L;
                }
            }
            if ((d & 2048L) != 0) {
                if (rPointSelected_) {
                    d |= 65536L;
                } else {
                    d |= 32768L;
                }
            }
            if ((d & 8192L) != 0) {
                if (rPointSelected_) {
                    d |= 262144L;
                } else {
                    d |= 131072L;
                }
            }

            if ((d & 2097152L) != 0) {
                iconDrawable = AppCompatResources.getDrawable(selectedIcon.getContext(), rPointSelected_ ? R.drawable.ic_rpoint_large : R.drawable.ic_v_card);
            }

            if ((d & 2048L) != 0) {
                if (rPointSelected_) {
                    pointLabel_ = pointLabel.getResources().getString(R.string.select_point_card_r_point);
                } else {
                    pointLabel_ = pointLabel.getResources().getString(R.string.select_point_card_t_point);
                }
            }

            // Example: vCardSelected false and rPointSelected true give 8 (View.GONE), which hides
            // statusText. rPointSelected false gives 0 (View.VISIBLE).
            iconSrc = (d & 8192L) != 0 && rPointSelected_ ? 8 : 0;
        }

        mask = d & 25L;
        Drawable iconDrawable_0 = null;
        int pointLabelVisible = 0;
        String pointLabelText = null;
        if (mask != 0) {
            // The d-card branch replaces the label and icon with the d-point string and ic_d_card,
            // and hides statusText with 8. rPointSelected therefore has no visible effect while
            // vCardSelected is true.
            if (vCardSelected_) {
                pointLabelText = pointLabel.getResources().getString(R.string.select_point_card_d_point);
            } else {
                pointLabelText = pointLabel_;
            }

            pointLabelVisible = vCardSelected_ ? 8 : iconSrc;
            if (vCardSelected_) {
                iconDrawable_0 = AppCompatResources.getDrawable(selectedIcon.getContext(), R.drawable.ic_d_card);
            } else {
                iconDrawable_0 = iconDrawable;
            }
        }

        // A view is written only when its inputs changed. Mask 25 drives the icon, the label and
        // the statusText visibility; 18 (16 + 2) drives the frame visibility; 20 (16 + 4) drives
        // the status text and colour.
        if (mask != 0) {
            selectedIcon.setImageDrawable(iconDrawable_0);
            TextViewBindingAdapter.setText(pointLabel, pointLabelText);
            statusText.setVisibility(pointLabelVisible);
        }
        if ((d & 18L) != 0) {
            selectedFrame.setVisibility(statusTextVisibility);
        }
        if ((d & 20L) != 0) {
            TextViewBindingAdapter.setText(statusText,  statusText_);
            statusText.setTextColor(statusText_color);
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
            // Bit 16 is part of masks 25, 18 and 20, so the next executeBindings recomputes every
            // view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int arg1, Object arg0, int arg2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so the caller can tell that the variable is not part of this
        // layout.
        if (26 == variableId) {
            setVCardSelected((Boolean) variable);
        } else if (29 == variableId) {
            setRPointSelected((Boolean) variable);
        } else if (30 == variableId) {
            setGroupVisible((Boolean) variable);
        } else if (33 == variableId) {
            setRegistered((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
