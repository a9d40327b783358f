/*
 * Binds a title and a ContactViewModel to a web page layout with a toolbar, a web view, a message
 * text and included error and progress layouts. executeBindings shows the error layout with the
 * view model's error message when one is present, shows the progress layout when isSuccess holds
 * true, and writes the title into messageView. dirtyFlags bits mark what changed: 1 progress
 * binding, 2 error message, 4 isSuccess, 8 error binding, 16 title, 32 view model and 64 full
 * invalidation. The error layout's retry handler is a ClickHandler built on this binding, whose
 * onClicked asks the view model to prepare the contact URL.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import account.ui.ContactViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.click.ClickHandler;
import app.ui.binding2.ErrorViewBinding;
import progress.ProgressBarBinding;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.webview.CommonWebView;

public final class WebPageBindingImpl extends WebPageAltBinding implements ClickHandler.ClickCallback {

    /** Layouts included by this binding. */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /** Maps view ids to binding indexes. */
    public static final SparseIntArray viewIdsMap;

    static {
        // Seven slots, matching the size passed to mapBindings in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);

        String[] labels = new String[] {
            "item_error_view",
            "item_progress_bar"
        };

        int[] fileIds = new int[] {
            R.layout.item_error_view,
            R.layout.item_progress_bar
        };

        // Includes under the root (slot 0) go to slots 2 (error) and 3 (progress); slot 1 is the
        // message text view taken in the constructor.
        includedLayouts.setIncludes(0, labels, new int[] {
            2,
            3
        }, fileIds);

        viewIdsMap = new SparseIntArray();
        // Slots 4 to 6; the divider gets a slot but is not kept as a field.
        viewIdsMap.put(R.id.toolbar, 4);
        viewIdsMap.put(R.id.divider, 5);
        viewIdsMap.put(R.id.webView, 6);
    }


    public final ClickHandler clickHandler;

    public final AppCompatTextView messageView;

    public long dirtyFlags;

    public WebPageBindingImpl(View view, DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 7, includedLayouts, viewIdsMap));
    }

    private WebPageBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Argument order follows the base constructor: root, toolbar, component, error, progress,
        // web view.
        super(view, (Toolbar)bindings[4], component, (ErrorViewBinding)bindings[2], (ProgressBarBinding)bindings[3], (CommonWebView)bindings[6]);

        // All bits set until invalidateAll at the end of the constructor replaces them with 0x40.
        dirtyFlags = -1;

        if (this.errorView != null) {
            setContainedBinding(this.errorView);
        }

        ((ConstraintLayout)bindings[0]).setTag(null);

        messageView = (AppCompatTextView)bindings[1];
        messageView.setTag(null);

        if (this.progressView != null) {
            setContainedBinding(this.progressView);
        }

        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the first pass with bit 0x40 hands the error layout this
        // handler rather than null.
        clickHandler = new ClickHandler(this);

        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Neither included binding is null-checked here, unlike in the constructor.
        this.errorView.setLifecycleOwner(lifecycleOwner);
        this.progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Bit 16 is in the 0x50 mask that rewrites the message text.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public final void setViewModel(ContactViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 32 is in both the 0x62 and 0x64 masks, so a new view model rereads both of its
            // LiveData values.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClicked(int id) {
        ContactViewModel vm = this.viewModel;
        // Equivalent to a null view model, in which case the click does nothing.
        if (!(vm != null == true)) {
            return;
        }
        vm.prepareContactUrl();
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized(this) {

            // Taking and clearing the bits under the lock lets changes during this pass set fresh
            // bits for the next.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int errorMessageVisible = 0;
        int loadingVisible = 0;

        String title = this.title;

        LiveData<String> ld_0 = null;
        boolean error = false;

        String string = null;
        Boolean b = null;

        ContactViewModel viewModel = this.viewModel;

        boolean loading = false;

        // 0x66 covers bits 2, 4, 32 and 64, the only changes that require reading the view model.
        if ((0x66L & flags) != 0) {

            // 0x62 is error message, view model or full invalidation; e.g. setViewModel alone
            // gives 0x20, which hits both this and the 0x64 branch.
            if ((0x62L & flags) != 0) {

                if (viewModel != null) {

                    ld_0 = viewModel.getErrorMessage();
                }
                // Watches the message in slot 1; a null view model unregisters it.
                updateLiveDataRegistration(1, ld_0);

                if (ld_0 != null) {
                    string = ld_0.getValue();
                }

                // Any non-null message, even an empty one, counts as an error.
                error = string != null;
                if ((0x62L & flags)  != 0) {

                    if (error) {

                        // Bits 0x200 and 0x400 go only into the local copy and are not read later.
                        flags |= 0x200L;
                    }
                    else {

                        flags |= 0x400L;
                    }
                }

                if (error) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    errorMessageVisible = 0;

                }
                else {
                    errorMessageVisible = 8;
                }
            }

            // 0x64 is isSuccess, view model or full invalidation.
            if ((0x64L & flags) != 0) {

                LiveData<Boolean> ld = null;

                if (viewModel != null) {

                    ld = viewModel.isSuccess();
                }
                // Watches isSuccess in slot 2; a null view model unregisters it.
                updateLiveDataRegistration(2, ld);

                if (ld != null) {
                    b = ld.getValue();
                }

                // A null or missing value unboxes to false, which hides the progress layout.
                loading = ViewDataBinding.safeUnbox(b);

                if ((0x64L & flags)  != 0) {

                    if (loading) {

                        flags |= 0x100L;
                    }
                    else {

                        flags |= 0x80L;
                    }
                }

                if (loading) {
                    loadingVisible = 0;

                }
                else {
                    loadingVisible = 8;
                }
            }
        }

        if ((0x62L & flags)  != 0) {

            this.errorView.getRoot().setVisibility(errorMessageVisible);
            // The message is passed even when null, while the layout is hidden.
            this.errorView.setErrorMessage(string);
        }

        if ((0x40L & flags) != 0) {

            // Set only on full invalidation, since the handler never changes after construction.
            this.errorView.setRetryHandler(clickHandler);
        }

        // 0x50 is the title bit or full invalidation.
        if ((0x50L & flags) != 0) {

            TextViewBindingAdapter.setText(this.messageView, title);
        }

        if ((0x64L & flags) != 0) {

            this.progressView.getRoot().setVisibility(loadingVisible);
        }

        // Lets each included binding apply its own pending changes in the same pass.
        executeBindingsOn(this.errorView);
        executeBindingsOn(this.progressView);
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (this.errorView.hasPendingBindings()) {
            return true;
        }

        if (progressView.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {

            // Assigns rather than ORs, since 0x40 is in every mask executeBindings tests.
            dirtyFlags = 0x40L;
        }

        // Included layouts are invalidated too, so all three bind in full on the next pass.
        this.errorView.invalidateAll();
        this.progressView.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object list, int v) {

        // Slots: 0 progress binding, 1 error message, 2 isSuccess, 3 error binding; each handler
        // sets its bit only for field id 0, a change of the whole object.
        switch (position) {

            case 0:

                return interfaceX(list, v);

            case 1:

                return interfaceY(list, v);

            case 2:

                return interfaceZ(list, v);

            case 3:

                return interfaceW(list, v);
            default:
                return false;
        }
    }

    /**
     * Bit 8 is in no mask executeBindings tests, so this only makes hasPendingBindings true until
     * the next pass.
     */
    private boolean interfaceW(Object observer, int id) {

        ErrorViewBinding parms = (ErrorViewBinding)observer;

        if (id != 0) {
            return false;
        }

        synchronized(this) {

            dirtyFlags |= 8L;
        }

        return true;
    }

    /**
     * Bit 4 reruns the 0x64 branch, rereading isSuccess.
     */
    private boolean interfaceZ(Object observer, int id) {

        LiveData<Boolean> parms = (LiveData<Boolean>)observer;

        if (id != 0) {
            return false;
        }

        synchronized(this) {

            dirtyFlags |= 4L;
        }

        return true;
    }

    /**
     * Bit 2 reruns the 0x62 branch, rereading the error message.
     */
    private boolean interfaceY(Object observer, int id) {

        LiveData<String> parms = (LiveData<String>)observer;

        if (id != 0) {
            return false;
        }

        synchronized(this) {

            dirtyFlags |= 2L;
        }

        return true;
    }

    /**
     * Bit 1, like bit 8, is in no mask executeBindings tests.
     */
    private boolean interfaceX(Object observer, int id) {

        ProgressBarBinding parms = (ProgressBarBinding)observer;

        if (id != 0) {
            return false;
        }

        synchronized(this) {

            dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 48 is the title id and 51 the view model id; any other id returns false.
        if (48 == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            setViewModel((ContactViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}//WebPageBindingImpl
