/*
 * Binds a title and a TakeoutViewModel into a toolbar screen that includes a progress-bar layout.
 * setTitle and setItem store their value, set bits 0x4 and 0x8 and request a rebind. LiveData
 * changes arrive as bit 0x2, and invalidateAll sets 0x10. executeBindings clears the flags, maps
 * the item's logged-in LiveData to the progress view's visibility, writes the title, then runs the
 * included binding. Lifecycle owner, pending state and invalidation are all forwarded to the
 * header binding.
 */
package binding;

import static androidx.databinding.adapters.TextViewBindingAdapter.setText;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.orderly.AccountEnabledMapper;
import app.orderly.TakeoutViewModel;

import jp.co.syvarel.app.gusto.R;

import androidx.lifecycle.Transformations;

import progress.ProgressBarBinding;

public final class WebToolbarItemBindingImpl extends WebToolbarItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    static {
        // Six view slots: the root in slot 0 contains item_progress_bar, whose binding goes into
        // slot 2 and becomes header.
        String[] includedLayouts = { "item_progress_bar" };
        int[] includedIds = { R.layout.item_progress_bar };

        // include
        sIncludes.setIncludes(0, includedLayouts, new int[] { 2 }, includedIds);
    }
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.dividerToolbar, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    public final TextView titleView;

    public long dirtyFlags = -1;

    public WebToolbarItemBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebToolbarItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, root, (ProgressBarBinding) views[2], (Toolbar) views[3], (WebView) views[5]);

        final View dividerToolbar = (View) views[4];

        ((ConstraintLayout) views[0]).setTag(null);
        titleView = (TextView) views[1];
        titleView.setTag(null);
        ViewDataBinding binding = header;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the included binding the same owner, so any LiveData in its layout is observed
        // with that owner.
        header.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = title;
        TakeoutViewModel localItem = item;
        int accountEnabled = 0;
        // 0x1a is 0x2 (LiveData changed), 0x8 (item set) or 0x10 (full invalidation), and any of
        // these recomputes the login state.
        boolean item_loginEnabled = (dirty & 0x1aL) != 0;

        if (item_loginEnabled) {
            // With a non-null item, each such pass builds a new mapped, de-duplicated LiveData
            // from its logged-in state. It is then registered as local field 1, so its changes
            // reach onFieldChange as fieldId 1, set 0x2 and bring execution back here.
            LiveData loginEnabled = null;

            if (localItem != null) {
                loginEnabled = Transformations.distinctUntilChanged(Transformations.map(localItem.getLoggedIn(), new AccountEnabledMapper<Boolean, Boolean>(localItem)::apply));
            }

            // item.loginEnabled
            updateLiveDataRegistration(1, loginEnabled);

            // safeUnbox turns a null LiveData or null value into false. For example, a null item
            // leaves the progress view at visibility 8 (GONE), while a true value gives 0
            // (VISIBLE).
            boolean loginEnabledValue = safeUnbox(loginEnabled != null ? (Boolean) loginEnabled.getValue() : null);
            if (item_loginEnabled) {
                if (loginEnabledValue) {
                    dirty |= 0x40L;
                } else {
                    dirty |= 0x20L;
                }
            }
            accountEnabled = loginEnabledValue ? 0 : 8;
        }
        // 0x14 is 0x4 (title set) or 0x10 (full invalidation), so a LiveData change alone leaves
        // the title untouched.
        if ((dirty & 0x14L) != 0) {
            setText(titleView, text);
        }
        if ((dirty & 0x1aL) != 0) {
            header.progressView.setVisibility(accountEnabled);
        }
        // Runs the header's own pending bindings after this layout's, whether or not any bit here
        // was set.
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts, so a rebind is not skipped when
        // only the header is dirty.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observedChangedField, int handler) {
        switch (fieldId) {
            case 0:
                final ProgressBarBinding obj = (ProgressBarBinding) observedChangedField;
                // fieldId 0 sets 0x1 and fieldId 1 sets 0x2, and returning true asks for a rebind.
                // Any other handler value returns false without marking anything.
                if (handler == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                final LiveData obj2 = (LiveData) observedChangedField;
                if (handler == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setTitle(@Nullable String handler) {
        this.title = handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(50);

        requestRebind();
    }

    @Override
    public final void setItem(@Nullable TakeoutViewModel handler) {
        this.item = handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes id 50 to setTitle and 51 to setItem, the ids they notify; other ids return false.
        if (50 == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            setItem((TakeoutViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
