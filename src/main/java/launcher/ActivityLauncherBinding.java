/*
 * Shows the launcher's splash image from the view model's splash live data, and hides it when
 * there is no image URL. Setting the view model, or a change in the observed live data, only sets
 * a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * binding's lock and updates the image.
 */
package launcher;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;

import app.launcher.ui.LauncherViewModel;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.Splash;

/**
 * Binding of activity_launcher: the splash image follows viewModel.splashLiveData.
 */
public class ActivityLauncherBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the logo is looked up by id, into slot 2; it gets no field because nothing binds to
        // it.
        sViewsWithIds.put(R.id.logoImage, 2);
    }

    @NonNull
    public final SimpleDraweeView splashImage;

    @Nullable
    public LauncherViewModel mViewModel;

    /** 0x1 splashLiveData changed, 0x2 view model set, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivityLauncherBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityLauncherBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which executeBindings fills with the
        // splash live data.
        super(bindingComponent, root, 1);
        ((FrameLayout) bindings[0]).setTag(null);
        this.splashImage = (SimpleDraweeView) bindings[1];
        this.splashImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable LauncherViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 51 is the id setVariable accepts, so property listeners also learn of the new view
        // model.
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Nullable
    public LauncherViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (51 == variableId) {
            setViewModel((LauncherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the live data at local id 0, reported with field id 0, dirties the binding;
        // returning true makes the base class request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and zeroed together, so a change that arrives during the pass
            // sets new bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LauncherViewModel viewModel = mViewModel;
        String imageUrl = null;
        // All three bits fall inside 0x7, so any pending change runs this block; with no view
        // model, splash and imageUrl stay null and the image ends up GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Splash> splash = viewModel != null ? viewModel.getSplashLiveData() : null;
            // This is registered again on every pass, so observation follows the current view
            // model's live data, or stops when there is no view model.
            updateLiveDataRegistration(0, splash);
            Splash value = splash != null ? splash.getValue() : null;
            imageUrl = value != null ? value.getImageUrl() : null;
            // No splash (none saved for the favourite brands) shows the plain launch screen.
            this.splashImage.setImageURI(imageUrl);
            this.splashImage.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
        }
    }
}
