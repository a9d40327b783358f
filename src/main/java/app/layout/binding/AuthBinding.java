/*
 * Binds the login layout to a LoginViewModel. Setting the model, or a change in its isLoading
 * LiveData, sets bits in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and shows or hides the progress bar, login button, logo and toolbar according to
 * which bits are set. The included progress-bar binding is driven alongside: it shares the
 * lifecycle owner, is invalidated with this binding, and is executed at the end of each pass.
 */
package app.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import jp.co.syvarel.app.gusto.R;

import progress.ProgressBarBinding;
import app.login.ui.LoginViewModel;

public final class AuthBinding extends AbstractAuthBinding {
    public static final IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewIds;
    
    public final ImageView logoImage;
    /**
     * Bits: 0x1 isLoading changed, 0x2 progress-bar binding changed, 0x4 view model set, 0x8 full
     * refresh. Starts at -1 (every bit set) until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    public long dirtyFlags = -1L;
    
    public AuthBinding(final View root, final DataBindingComponent bindingComponent) {
        // Walks the view tree once into nine slots using the include and id tables from the static
        // block; the slot order must match the casts in the private constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, AuthBinding.sIncludes, AuthBinding.sViewIds));
    }
    
    // Takes the views mapped once by the public constructor.
    private AuthBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Slots 2, 8, 5, 7 and 4 become loginButton, passLoginButton, progressBar, registerButton
        // and toolbar.
        super(bindingComponent, root, (MaterialButton)bindings[2], (MaterialButton)bindings[8], (ProgressBarBinding)bindings[5], (MaterialButton)bindings[7], (Toolbar)bindings[4]);
        // Clears the binding tags on the tagged views once they have been found.
        this.loginButton.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        (this.logoImage = (ImageView)bindings[3]).setTag((Object)null);
        if (this.progressBar != null) {
            // Registers the include so that its changes reach onFieldChange as slot 1.
            setContainedBinding(this.progressBar);
        }
        this.toolbar.setTag((Object)null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, (Object)this);
        // Queues the first full pass; nothing from the model is shown until executeBindings runs.
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 1 is the included progress bar and slot 0 is the isLoading LiveData registered in
        // executeBindings; any other slot is ignored and returns false.
        switch (localFieldId) {
            case 1: {
                return this.onChangeProgressBar((ProgressBarBinding)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelIsLoading((LiveData)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // LiveData in this layout and in the include is observed only once an owner is set, so the
        // owner is passed down as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public final void setViewModel(final LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read both isLoading and guestEnabled from the new
            // model.
            this.dirtyFlags |= 0x4L;
        }
        // Reports variable id 51, the id that setVariable routes here.
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LoginViewModel viewModel = this.mViewModel;
        int visible = 0;
        int visible2 = 0;
        int progressVisible = 0;
        // 0xD covers isLoading changed, model set and full refresh; any of the three re-reads the
        // loading state.
        if ((dirtyFlags & 0xDL) != 0x0L) {
            Boolean value = null;
            final LiveData<Boolean> isLoading = (viewModel != null) ? viewModel.isLoading() : null;
            // Ties slot 0 to the current model's LiveData so that later changes come back through
            // onFieldChange; with no model the slot gets null.
            this.updateLiveDataRegistration(0, isLoading);
            if (isLoading != null) {
                value = isLoading.getValue();
            }
            // A null model, null LiveData or null value all unbox to false. Example: isLoading
            // true gives progressVisible 0 (VISIBLE), while false or null gives 8 (GONE).
            final boolean safeUnbox = ViewDataBinding.safeUnbox(value);
            if ((dirtyFlags & 0xDL) != 0x0L) {
                long n;
                if (safeUnbox) {
                    n = 128L;
                }
                else {
                    n = 64L;
                }
                dirtyFlags |= n;
            }
            progressVisible = (safeUnbox ? 0 : 8);
            // guestEnabled is read through a plain getter, not LiveData, so it is re-read only
            // when the model is set (0x4) or on a full refresh (0x8), never when isLoading alone
            // changes.
            final long guestFlags = dirtyFlags & 0xCL;
            if (guestFlags != 0L) {
                boolean guestEnabled;
                if (viewModel != null) {
                    guestEnabled = viewModel.getGuestEnabled();
                }
                else {
                    // With no model the guest branch is off, so the login button is hidden while
                    // the logo and toolbar stay visible.
                    guestEnabled = false;
                }
                if (guestFlags != 0L) {
                    long n2;
                    long n3;
                    if (guestEnabled) {
                        n2 = 32L;
                        n3 = 512L;
                    }
                    else {
                        n2 = 16L;
                        n3 = 256L;
                    }
                    dirtyFlags |= n2 | n3;
                }
                // Guest mode shows the login button and hides the logo and toolbar.
                visible = (guestEnabled ? 8 : 0);
                visible2 = (guestEnabled ? 0 : 8);
            }
        }
        // Each view is written only when its input was recomputed above; otherwise the locals
        // still hold their defaults and must not be applied.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.loginButton.setVisibility(visible2);
            this.logoImage.setVisibility(visible);
            this.toolbar.setVisibility(visible);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.progressBar.progressView.setVisibility(progressVisible);
        }
        // Set only on a full refresh, so the include's loading flag is always TRUE; the bar's
        // actual visibility comes from progressView above.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.progressBar.setLoading(Boolean.TRUE);
        }
        // Runs the included binding's own pending work after this layout's work.
        executeBindingsOn(this.progressBar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has bits set or the included progress bar has work of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.progressBar.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, because a full refresh covers every input;
            // the include is refreshed with it.
            this.dirtyFlags = 8L;
        }
        this.progressBar.invalidateAll();
        this.requestRebind();
    }
    
    private boolean onChangeProgressBar(final ProgressBarBinding progressBarBinding, final int n) {
        // Only fieldId 0 counts as a change; the bit marks this binding as pending and requests a
        // pass.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeViewModelIsLoading(final LiveData liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 brings the isLoading branch back into the next pass.
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    static {
        // Nine binding slots: slot 1, a ConstraintLayout, holds the item_progress_bar include in
        // slot 5, and the views with ids title, registerButton and passLoginButton land in slots 6
        // to 8.
        sIncludes = new IncludedLayouts(9);
        final String[] includedLayouts = { "item_progress_bar" };
        AuthBinding.sIncludes.setIncludes(1, includedLayouts, new int[] { 5 }, new int[] { R.layout.item_progress_bar });
        (sViewIds = new SparseIntArray()).put(jp.co.syvarel.app.gusto.R.id.title, 6);
        AuthBinding.sViewIds.put(R.id.registerButton, 7);
        AuthBinding.sViewIds.put(R.id.passLoginButton, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 51 is accepted. A value that is not a LoginViewModel throws ClassCastException,
        // and any other id returns false to show that the variable is not used here.
        if (51 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
