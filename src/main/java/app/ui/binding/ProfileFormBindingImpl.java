/*
 * Binds an AccountViewModel to the profile form layout and toggles the included progress bar from
 * the view model's user result. The constructor has mapBindings fill a 50-slot array from the view
 * tree using viewIdsMap and includedLayouts, then passes chosen slots to the base constructor.
 * Changes are recorded as bits in dirtyFlags: 1 for the observed LiveData, 2 for the included
 * progress binding, 4 for a new view model and 8 for full invalidation. setViewModel, setVariable,
 * onFieldChange and invalidateAll set bits and request a rebind; executeBindings takes and clears
 * them under the lock and updates the progress bar's visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import account.ui.AccountViewModel;
import androidx.lifecycle.Transformations;
import mapping.IsLoadingFunction;
import progress.ProgressBarBinding;

import jp.co.syvarel.app.gusto.R;

public final class ProfileFormBindingImpl extends ProfileFormBinding {

    /* Layouts included by this binding and the map of view ids to binding indexes. */

    public static final ViewDataBinding.IncludedLayouts includedLayouts =
        new ViewDataBinding.IncludedLayouts(50);

    /**
     * Maps a view id to its slot in the array mapBindings returns; slots 2 to 49 are filled here.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();

    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 0x8.
     */
    public long dirtyFlags = -1;

    static {
        String[] labels = new String[] { "item_progress_bar" };
        int[] fileIds   = new int[] { R.layout.item_progress_bar };

        // The include found under the root (slot 0) goes into slot 1, which the constructor casts
        // to ProgressBarBinding.
        includedLayouts.setIncludes(0, labels, new int[] { 1 }, fileIds);

        // Only some mapped slots are passed on as fields; guides, labels and dividers get slots
        // here but are not kept, and the child row has no divider entry.
        viewIdsMap.put(R.id.toolbar, 2);
        viewIdsMap.put(R.id.toolbar_title, 3);
        viewIdsMap.put(R.id.dividerToolbar, 4);

        viewIdsMap.put(R.id.startGuide, 5);
        viewIdsMap.put(R.id.endGuide, 6);

        viewIdsMap.put(R.id.mailAddress, 7);
        viewIdsMap.put(R.id.mailAddressValue, 8);
        viewIdsMap.put(R.id.buttonMailAddress, 9);
        viewIdsMap.put(R.id.dividerMailAddress, 10);

        viewIdsMap.put(R.id.telnumber, 11);
        viewIdsMap.put(R.id.telnumberValue, 12);
        viewIdsMap.put(R.id.buttonTelnumber, 13);
        viewIdsMap.put(R.id.dividerTelnumber, 14);

        viewIdsMap.put(R.id.telnumberValidation, 15);
        viewIdsMap.put(R.id.telnumberValidationValue, 16);
        viewIdsMap.put(R.id.buttonTelnumberValidation, 17);
        viewIdsMap.put(R.id.dividerTelnumberValidation, 18);

        viewIdsMap.put(R.id.password, 19);
        viewIdsMap.put(R.id.passwordValue, 20);
        viewIdsMap.put(R.id.buttonPassword, 21);
        viewIdsMap.put(R.id.dividerPassword, 22);

        viewIdsMap.put(R.id.name, 23);
        viewIdsMap.put(R.id.nameValue, 24);
        viewIdsMap.put(R.id.buttonName, 25);
        viewIdsMap.put(R.id.dividerName, 26);

        viewIdsMap.put(R.id.fullname, 27);
        viewIdsMap.put(R.id.fullnameValue, 28);
        viewIdsMap.put(R.id.buttonFullname, 29);
        viewIdsMap.put(R.id.dividerFullname, 30);

        viewIdsMap.put(R.id.katakananame, 31);
        viewIdsMap.put(R.id.katakananameValue, 32);
        viewIdsMap.put(R.id.buttonKatakananame, 33);
        viewIdsMap.put(R.id.dividerKatakananame, 34);

        viewIdsMap.put(R.id.gender, 35);
        viewIdsMap.put(R.id.genderValue, 36);
        viewIdsMap.put(R.id.buttonGender, 37);
        viewIdsMap.put(R.id.dividerGender, 38);

        viewIdsMap.put(R.id.birthday, 39);
        viewIdsMap.put(R.id.birthdayValue, 40);
        viewIdsMap.put(R.id.buttonBirthday, 41);
        viewIdsMap.put(R.id.dividerBirthday, 42);

        viewIdsMap.put(R.id.address, 43);
        viewIdsMap.put(R.id.addressValue, 44);
        viewIdsMap.put(R.id.buttonAddress, 45);
        viewIdsMap.put(R.id.dividerAddress, 46);

        viewIdsMap.put(R.id.child, 47);
        viewIdsMap.put(R.id.childValue, 48);
        viewIdsMap.put(R.id.buttonChild, 49);
    } // Static block.

    public ProfileFormBindingImpl(View view, DataBindingComponent component) {
        // The 50 must equal the size given to includedLayouts, or the slot numbers below fall
        // outside the array.
        this(view, component, mapBindings(component, view, 50, includedLayouts, viewIdsMap));
    }

    /**
     * Each index must match viewIdsMap, e.g. addressValue is slot 44 (R.id.addressValue) and
     * addressButton slot 45 (R.id.buttonAddress); editing the map without these casts puts the
     * wrong view in a field or throws ClassCastException.
     */
    private ProfileFormBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(

            component,
            view,

                (TextView)
                bindings[44],

                (TextView)
                bindings[40],

                (MaterialButton)
                bindings[45],

                (MaterialButton)
                bindings[41],

                (MaterialButton)
                bindings[49],

                (MaterialButton)
                bindings[29],

                (MaterialButton)
                bindings[37],

                (MaterialButton)
                bindings[33],

                (MaterialButton)
                bindings[9],

                (MaterialButton)
                bindings[25],

                (MaterialButton)
                bindings[21],

                (MaterialButton)
                bindings[13],

                (MaterialButton)
                bindings[17],

                (TextView)
                bindings[48],

                (TextView)
                bindings[28],

                (TextView)
                bindings[36],

                (TextView)
                bindings[32],

                (TextView)
                bindings[8],

                (TextView)
                bindings[24],

                (TextView)
                bindings[20],

                (ProgressBarBinding)
                bindings[1],

                (TextView)
                bindings[16],

                (TextView)
                bindings[12],

                (Toolbar)
                bindings[2]
        );

        ConstraintLayout constraint = (ConstraintLayout)bindings[0];
        constraint.setTag(null);

        // Registers the included progress binding as a child of this binding.
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }

        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included layout gets the same owner so its own LiveData follows this screen's
        // lifecycle; there is no null check here, unlike in the constructor.
        includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(AccountViewModel model) {
        this.viewModel = model;

        synchronized(this) {
            // Bit 4 is one of the bits in the 0xD mask, so the next pass rebuilds the LiveData
            // chain for the new model.
            this.dirtyFlags |= 4L;
        }

        // 51 is the same id setVariable accepts for the view model.
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flag;
        boolean visible;

        synchronized(this) {

            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean showing = false;

        AccountViewModel vm = this.viewModel;

        // 0xD is 1, 4 and 8 together: the LiveData changed, a new view model, or full
        // invalidation. A change of the included binding alone (0x2) skips this and the visibility
        // update, leaving only executeBindingsOn.
        if ((0xDL & flag) != 0L) {

            LiveData<?> LDA = null;

            if (vm != null) {

                // Map the user result to a Boolean and pass on only changes.
                LDA = Transformations.distinctUntilChanged(
                    Transformations.map(vm.getUserResult(), new IsLoadingFunction()));
            }

            // Watches the result in slot 0, replacing any earlier one; a null view model passes
            // null and stops watching. Its changes come back through onFieldChange case 0 as bit
            // 1.
            updateLiveDataRegistration(0, LDA);

            Boolean value = null;

            if (LDA != null) {

                // The value stays null until the LiveData has a value, and safeUnbox then turns
                // null into false.
                value = (Boolean)LDA.getValue();
            }

            showing = ViewDataBinding.safeUnbox(value);

            // Bits 0x20 and 0x10 go only into the local copy and are not read later in this
            // method.
            if ((0xDL & flag)  != 0L) {

                if (showing) {

                    flag |= 0x20L;
                }
                else {

                    flag |= 0x10L;
                }
            }

            if (showing) {
                visible = showing;
            }
            else {
                visible = false;
            }
        }
        else {
            visible = false;
        }

        if ((0xDL & flag)  != 0L) {

            View root = includedLayout.getRoot();
            // 0 is View.VISIBLE and 8 is View.GONE, e.g. a result that maps to true shows the
            // progress bar.
            root.setVisibility(visible ? 0 : 8);
        }

        // Lets the included progress binding apply its own pending changes in the same pass.
        executeBindingsOn(includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {

        // Pending if any own bit is set or the included binding has work.
        synchronized(this) {

            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (includedLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {

            // Assigns rather than ORs, since bit 8 alone already selects the full 0xD branch in
            // executeBindings.
            dirtyFlags = 0x8L;
        }

        // The included layout is invalidated too, so both bind in full on the next pass.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int position, Object objects, int values) {

        // position is the observer slot and values the changed field id; only 0, a change of the
        // whole object, marks the binding dirty and returns true.
        switch(position) {
            case 0:

                LiveData<?> LDA = (LiveData<?>)objects;

                if (values != 0) {
                    return false;
                }
                else {

                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // Slot 1 is the included progress binding; its bit 2 is outside the 0xD mask, so it
            // does not alter the visibility.
            case 1:

                ProgressBarBinding binding = (ProgressBarBinding)objects;

                if (values != 0) {
                    return false;
                }
                else {

                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                    }
                }

                return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 51 is the view model id; any other id returns false so the caller knows the variable was
        // not taken.
        if (51 == variableId) {
            setViewModel((AccountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
} //ProfileFormBindingImpl
