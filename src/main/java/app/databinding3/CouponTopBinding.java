/*
 * Binds the coupon top screen's layout to a HomeViewModel: each rebind turns five LiveData values
 * from the model into the visibility of the barcode view, a group, the progress include and the
 * couponTop view, and into the error include's message. setModel and invalidateAll set dirty bits
 * and ask for a rebind; executeBindings copies and clears the bits, re-registers the LiveData it
 * reads under local field ids, then updates only views whose masks were hit. LiveData changes come
 * back through onFieldChange as bit 1<<id. Six included layouts are bound as children, and the
 * error view's retry click calls model.requestHome().
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import callback.ClickDispatcher;
import app.home.smilepoint.ErrorMapper;
import app.home.smilepoint.HasValueMapper;
import app.home.smilepoint.HomeViewModel;
import app.home.smilepoint.NonEmptyListMapper;
import androidx.lifecycle.Transformations;
import app.ui.binding2.ErrorViewBinding;
import progress.ProgressBarBinding;
import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.coupon.ui.top.CouponTopView;
import jp.co.syvarel.smile.point.ui.barcode.SmilePointBarcodeView;

public final class CouponTopBinding extends CouponMainBinding implements ClickDispatcher.ClickListener {
    /**
     * Included layouts, keyed by the slot of the view that holds them: the progress bar inside
     * slot 0 goes to slot 11, the error view inside slot 3 to slot 6, and four card button layouts
     * inside slot 5 to slots 7 to 10. 24 is the total slot count.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id take slots 12 to 23; the lower slots come from layout tags and the
     * includes in sIncludes.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x400 mirror local field ids 0 to 10, 0x800 marks a new model and 0x1000 is set
     * by invalidateAll; each view's mask joins its LiveData bit with 0x800 and 0x1000, for example
     * 0x1802 for the barcode view, which reads field 1.
     */
    public long mDirtyFlags;
    @NonNull
    public final ClickDispatcher mCallback;
    
    static {
        (sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24)).setIncludes(0, new String[] { "item_progress_bar" }, new int[] { 11 }, new int[] { R.layout.item_progress_bar });
        CouponTopBinding.sIncludes.setIncludes(3, new String[] { "item_error_view" }, new int[] { 6 }, new int[] { R.layout.item_error_view });
        CouponTopBinding.sIncludes.setIncludes(5, new String[] { "item_pointcard_registration_button", "item_tpoint_card_button", "item_point_card_button", "item_rpoint_card_button" }, new int[] { 7, 8, 9, 10 }, new int[] { R.layout.item_pointcard_registration_button, R.layout.item_tpoint_card_button, R.layout.item_point_card_button, R.layout.item_rpoint_card_button });
        (sViewsWithIds = new SparseIntArray()).put(R.id.appBar, 12);
        CouponTopBinding.sViewsWithIds.put(R.id.collapsingToolbar, 13);
        CouponTopBinding.sViewsWithIds.put(R.id.toolbarSpace, 14);
        CouponTopBinding.sViewsWithIds.put(R.id.toolbar, 15);
        CouponTopBinding.sViewsWithIds.put(R.id.linearLayout1, 16);
        CouponTopBinding.sViewsWithIds.put(R.id.table_payment, 17);
        CouponTopBinding.sViewsWithIds.put(R.id.table_payment_icon, 18);
        CouponTopBinding.sViewsWithIds.put(R.id.table_payment_button_label, 19);
        CouponTopBinding.sViewsWithIds.put(R.id.tabLayout, 20);
        CouponTopBinding.sViewsWithIds.put(R.id.list, 21);
        CouponTopBinding.sViewsWithIds.put(R.id.errorSnackBar, 22);
        CouponTopBinding.sViewsWithIds.put(R.id.webViewIntegratedIdUpdate, 23);
    }
    
    public CouponTopBinding(@NonNull final View view, @NonNull final androidx.databinding.DataBindingComponent component) {
        // mapBindings fills all 24 slots in one pass over the view tree, resolving includes
        // through sIncludes and plain ids through sViewsWithIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 24, CouponTopBinding.sIncludes, CouponTopBinding.sViewsWithIds));
    }
    
    // Maps the layout's views once and hands them to the base binding
    private CouponTopBinding(final View view, final androidx.databinding.DataBindingComponent component, final Object[] os) {
        // Casts follow the slot table: included layouts arrive as bindings (slots 6 to 11) and
        // other slots as widgets, for example slot 21, the list id, as a second CouponTopView.
        super(component, view, (AppBarLayout)os[12], (CouponTopView)os[2], (DualImageButtonBaseBinding)os[9], (CoordinatorLayout)os[22], (ErrorViewBinding)os[6], (Group)os[4], (SmilePointBarcodeView)os[1], (CouponTopView)os[21], (ImageButtonBaseBinding)os[7], (ProgressBarBinding)os[11], (ImageActionsBaseBinding)os[10], (TwoImageBinding)os[8], (TabLayout)os[20], (ConstraintLayout)os[17], (Toolbar)os[15], (WebView)os[23]);
        this.mDirtyFlags = -1L;
        this.couponTop.setTag((Object)null);
        // setContainedBinding links each include to this binding as its parent; the null checks
        // skip an include whose slot came back empty.
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        if (this.errorItem != null) {
            setContainedBinding(this.errorItem);
        }
        this.group.setTag((Object)null);
        this.barcodeView.setTag((Object)null);
        ((CoordinatorLayout)os[0]).setTag((Object)null);
        ((ConstraintLayout)os[3]).setTag((Object)null);
        ((CoordinatorLayout)os[5]).setTag((Object)null);
        if (this.snackBarBinding != null) {
            setContainedBinding(this.snackBarBinding);
        }
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        if (this.errorBinding != null) {
            setContainedBinding(this.errorBinding);
        }
        if (this.itemBinding != null) {
            setContainedBinding(this.itemBinding);
        }
        view.setTag(R.id.dataBinding, (Object)this);
        // mCallback is built with this binding as listener and source id 1; it is assigned before
        // invalidateAll, so the 0x1000 pass hands a built handler to the error view.
        this.mCallback = new ClickDispatcher((ClickDispatcher.ClickListener)this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner owner) {
        // The owner is passed to every included binding so they follow the same lifecycle; this
        // binding's own LiveData registrations are observed only once an owner is set.
        super.setLifecycleOwner(owner);
        this.errorItem.setLifecycleOwner(owner);
        this.snackBarBinding.setLifecycleOwner(owner);
        this.itemBinding.setLifecycleOwner(owner);
        this.contentBinding.setLifecycleOwner(owner);
        this.errorBinding.setLifecycleOwner(owner);
        this.progressBinding.setLifecycleOwner(owner);
    }
    
    @Override
    public final void setModel(@Nullable final HomeViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x800 is in every visibility mask, so a new model re-runs all five LiveData
            // blocks and re-registers them against it; 51 is the id setVariable accepts.
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }
    
    @Override
    public final void onClick(final int sourceId) {
        final HomeViewModel model = this.model;
        // With no model set the click is ignored.
        if (((model != null) ? 1 : 0) != 0) {
            model.requestHome();
        }
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by setModel or a LiveData change during
            // this pass stay in the field for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HomeViewModel model = this.model;
        String message = null;
        // errorVisibility starts at 0 (visible) before the gate and only drops to GONE (8) when
        // the error block finds no message.
        int errorVisibility = 0;
        int groupVisibility;
        int progressVisibility;
        int couponTopVisibility;
        int barcodeVisibility;
        // 0x1CA6 is the union of the five view masks; if none of their bits is dirty every
        // visibility stays 0, and none is applied below either.
        if ((mDirtyFlags & 0x1CA6L) != 0x0L) {
            final long barcodeDirty = mDirtyFlags & 0x1802L;
            if (barcodeDirty != 0x0L) {
                LiveData userbaseLiveFlow;
                if (model != null) {
                    userbaseLiveFlow = model.userbaseLiveFlow;
                }
                else {
                    userbaseLiveFlow = null;
                }
                // Registering under local id 1 ties later changes of this LiveData to dirty bit
                // 0x2; passing null when there is no model drops any earlier observer for that id.
                this.updateLiveDataRegistration(1, userbaseLiveFlow);
                // safeUnbox turns a null value into false, so with no model or no value yet the
                // barcode view is GONE (8).
                final boolean visible = ViewDataBinding.safeUnbox(userbaseLiveFlow != null ? (Boolean)userbaseLiveFlow.getValue() : null);
                if (barcodeDirty != 0x0L) {
                    mDirtyFlags |= visible ? 0x10000L : 0x8000L;
                }
                if (!visible) {
                    barcodeVisibility = 8;
                }
                else {
                    barcodeVisibility = 0;
                }
            }
            else {
                barcodeVisibility = 0;
            }
            final long groupDirty = mDirtyFlags & 0x1804L;
            if (groupDirty != 0x0L) {
                LiveData hasValue;
                if (model != null) {
                    // Transformations.map builds a fresh LiveData on every pass through this
                    // block, and the registration under id 2 moves to the distinct wrapper. A
                    // mapped LiveData gets its value from being observed while active, so getValue
                    // can still be null here and the group hides; a later emission fires
                    // onFieldChange(2), sets 0x4 and shows the group if the value is true.
                    hasValue = Transformations.distinctUntilChanged(Transformations.map(model.homeResourceLiveData, HasValueMapper.INSTANCE::apply));
                }
                else {
                    hasValue = null;
                }
                this.updateLiveDataRegistration(2, hasValue);
                final boolean visible = ViewDataBinding.safeUnbox(hasValue != null ? (Boolean)hasValue.getValue() : null);
                if (groupDirty != 0x0L) {
                    mDirtyFlags |= visible ? 0x400000L : 0x200000L;
                }
                if (!visible) {
                    groupVisibility = 8;
                }
                else {
                    groupVisibility = 0;
                }
            }
            else {
                groupVisibility = 0;
            }
            final long progressDirty = mDirtyFlags & 0x1820L;
            if (progressDirty != 0x0L) {
                LiveData pointCardLiveData;
                if (model != null) {
                    // Loading state comes from a method call rather than a field, registered under
                    // id 5 with mask bit 0x20.
                    pointCardLiveData = model.isLoadingLiveData();
                }
                else {
                    pointCardLiveData = null;
                }
                this.updateLiveDataRegistration(5, pointCardLiveData);
                final boolean visible = ViewDataBinding.safeUnbox(pointCardLiveData != null ? (Boolean)pointCardLiveData.getValue() : null);
                if (progressDirty != 0x0L) {
                    mDirtyFlags |= visible ? 0x100000L : 0x80000L;
                }
                if (!visible) {
                    progressVisibility = 8;
                }
                else {
                    progressVisibility = 0;
                }
            }
            else {
                progressVisibility = 0;
            }
            final long couponTopDirty = mDirtyFlags & 0x1880L;
            if (couponTopDirty != 0x0L) {
                LiveData nonEmptyList;
                if (model != null) {
                    final NonEmptyListMapper nonEmptyListMapper = NonEmptyListMapper.INSTANCE;
                    nonEmptyList = Transformations.distinctUntilChanged(Transformations.map(model.homeResourceLiveData, nonEmptyListMapper::apply));
                }
                else {
                    nonEmptyList = null;
                }
                this.updateLiveDataRegistration(7, nonEmptyList);
                final boolean visible = ViewDataBinding.safeUnbox(nonEmptyList != null ? (Boolean)nonEmptyList.getValue() : null);
                if (couponTopDirty != 0x0L) {
                    mDirtyFlags |= visible ? 0x4000L : 0x2000L;
                }
                if (!visible) {
                    couponTopVisibility = 8;
                }
                else {
                    couponTopVisibility = 0;
                }
            }
            else {
                couponTopVisibility = 0;
            }
            final long errorDirty = mDirtyFlags & 0x1C00L;
            if (errorDirty != 0x0L) {
                LiveData errorMessage;
                if (model != null) {
                    // ErrorMapper is built with the model, unlike the shared INSTANCE mappers used
                    // for the group and couponTop; its result is read as the error message string.
                    errorMessage = Transformations.distinctUntilChanged(Transformations.map(model.homeResourceLiveData, new ErrorMapper(model)::apply));
                }
                else {
                    errorMessage = null;
                }
                this.updateLiveDataRegistration(10, errorMessage);
                if (errorMessage != null) {
                    message = (String)errorMessage.getValue();
                }
                // Only a null message hides the error view; any other string keeps it visible.
                final boolean hasMessage = message != null;
                if (errorDirty != 0x0L) {
                    mDirtyFlags |= hasMessage ? 0x40000L : 0x20000L;
                }
                if (!hasMessage) {
                    errorVisibility = 8;
                }
            }
        }
        else {
            // These values are never applied, since every mask tested below is a subset of the
            // gate mask that was clean.
            groupVisibility = 0;
            barcodeVisibility = 0;
            couponTopVisibility = 0;
            progressVisibility = 0;
        }
        // Each view is touched only when its own mask is dirty; for example a change in the list
        // LiveData sets 0x80, which hits 0x1880 but not the group's 0x1804.
        if ((mDirtyFlags & 0x1880L) != 0x0L) {
            this.couponTop.setVisibility(couponTopVisibility);
        }
        if ((mDirtyFlags & 0x1C00L) != 0x0L) {
            this.errorItem.getRoot().setVisibility(errorVisibility);
            this.errorItem.setErrorMessage(message);
        }
        // The retry handler is set only on the 0x1000 bit from invalidateAll, since mCallback
        // never changes.
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            this.errorItem.setRetryHandler(this.mCallback);
        }
        if ((mDirtyFlags & 0x1804L) != 0x0L) {
            this.group.setVisibility(groupVisibility);
        }
        if ((mDirtyFlags & 0x1802L) != 0x0L) {
            this.barcodeView.setVisibility(barcodeVisibility);
        }
        if ((mDirtyFlags & 0x1820L) != 0x0L) {
            this.progressBinding.getRoot().setVisibility(progressVisibility);
        }
        // Included bindings run their own pending bindings after this one has set their
        // visibility, message and handler.
        executeBindingsOn(this.errorItem);
        executeBindingsOn(this.snackBarBinding);
        executeBindingsOn(this.itemBinding);
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.errorBinding);
        executeBindingsOn(this.progressBinding);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding counts too, checked only once the own flags are
        // found clear.
        return this.errorItem.hasPendingBindings() || this.snackBarBinding.hasPendingBindings() || this.itemBinding.hasPendingBindings() || this.contentBinding.hasPendingBindings() || this.errorBinding.hasPendingBindings() || this.progressBinding.hasPendingBindings();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning, not OR-ing, 0x1000 replaces the -1 from the constructor; that one bit
            // lies in every mask, so the next pass refreshes every view and the handler.
            this.mDirtyFlags = 4096L;
        }
        this.errorItem.invalidateAll();
        this.snackBarBinding.invalidateAll();
        this.itemBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        this.errorBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        this.requestRebind();
    }
    
    // Marks the dirty bit of the changed observable; only a change of all fields (id 0) counts
    @Override
    public final boolean onFieldChange(final int localFieldId, Object o, final int fieldId) {
        boolean b = true;
        // Each case sets bit 1<<id, so id 5 sets 0x20 and id 10 sets 0x400; a true result makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            default: {
                // Ids outside 0 to 10 set no bit and trigger no rebind.
                return false;
            }
            case 10: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 9: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 51 matches the property id setModel notifies.
        if (51 == variableId) {
            setModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
