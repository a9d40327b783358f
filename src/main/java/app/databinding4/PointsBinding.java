/*
 * Binds the point-card screen to a PointCardViewModel and keeps three included point-card bindings
 * and a progress-bar binding in step with it. The constructor maps the layout into an 18-slot
 * array, hands the typed slots to PointsBindingBase, registers the child bindings and calls
 * invalidateAll. setViewModel and onFieldChange set bits in dirtyFlags. executeBindings takes a
 * snapshot of those bits, clears them, and uses masks to decide which of the action button, send
 * button and progress bar to recompute, then rebinds each child. LiveData results are registered
 * through updateLiveDataRegistration, so later value changes come back through onFieldChange.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import progress.ProgressBarBinding;

import jp.co.syvarel.app.gusto.R;

import app.pointcard.DisplayChangeFilter;
import app.pointcard.InquirySuccessPredicate;
import app.pointcard.PointCardViewModel;

import androidx.lifecycle.Transformations;

public final class PointsBinding extends PointsBindingBase {

	/**
	 * Slot 0, the root ConstraintLayout, includes the progress-bar layout into slot 7. Slot 1,
	 * rootLayout, includes three point-card layouts into slots 4, 5 and 6, which the constructor
	 * reads as third, first and second.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	/**
	 * Maps plain view ids to slots 8 to 17. Slots 2 and 3, read as the action and send buttons,
	 * have no entry here; they are among the views whose tags the constructor clears.
	 */
	public static final SparseIntArray VIEW_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(18);
		INCLUDES.setIncludes(0, new String[]{"item_progress_bar"}, new int[]{7}, new int[]{R.layout.item_progress_bar});
		INCLUDES.setIncludes(1, new String[]{"item_point_card", "item_point_card", "item_point_card"}, new int[]{4, 5, 6}, new int[]{R.layout.item_point_card, R.layout.item_point_card, R.layout.item_point_card});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar, 8);
		VIEW_IDS.put(R.id.dividerToolbar, 9);
		VIEW_IDS.put(R.id.startGuide, 10);
		VIEW_IDS.put(R.id.endGuide, 11);
		VIEW_IDS.put(R.id.pointCardIcon, 12);
		VIEW_IDS.put(R.id.textTitle, 13);
		VIEW_IDS.put(R.id.titleSpace, 14);
		VIEW_IDS.put(R.id.textMessage, 15);
		VIEW_IDS.put(R.id.cancle, 16);
		VIEW_IDS.put(R.id.bottomSpace, 17);
	}

	/**
	 * Bit set of pending work: 0x1 to 0x8 for the child bindings (field ids 0 to 3), 0x10 to 0x40
	 * for the three LiveData (ids 4 to 6), 0x80 for the view model and 0x100 for a full refresh.
	 * It starts at -1, but the constructor's invalidateAll replaces it with 0x100.
	 */
	public long dirtyFlags = -1L;

	/**
	 * mapBindings walks root once and fills the 18 slots that the private constructor casts.
	 */
	public PointsBinding(View root, DataBindingComponent bindingComponent) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(
				bindingComponent,
				root,
				18,
				INCLUDES,
				VIEW_IDS));
	}

	/**
	 * The casts depend on the slot numbers in INCLUDES and VIEW_IDS. Renumbering either without
	 * changing these indices throws ClassCastException or binds the wrong view.
	 */
	private PointsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
		super(bindingComponent,
				root,
				(MaterialButton) objects[2],
				(MaterialButton) objects[16],
				(PointCardBinding) objects[5],
				(LinearLayout) objects[1],
				(ProgressBarBinding) objects[7],
				(PointCardBinding) objects[6],
				(PointCardBinding) objects[4],
				(Toolbar) objects[8],
				(MaterialButton) objects[3]);
		final Space bottomSpace = (Space) objects[17];
		final View dividerToolbar = (View) objects[9];
		final Guideline endGuide = (Guideline) objects[11];
		final ImageView pointCardIcon = (ImageView) objects[12];
		final Guideline startGuide = (Guideline) objects[10];
		final TextView textMessage = (TextView) objects[15];
		final TextView textTitle = (TextView) objects[13];
		final Space titleSpace = (Space) objects[14];
		this.actionButton.setTag(null);
		// Each contained binding is registered only when its slot held one.
		if (this.pointCardFirst != null) {
			setContainedBinding(this.pointCardFirst);
		}
		this.rootLayout.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		if (this.progressBarBinding != null) {
			setContainedBinding(this.progressBarBinding);
		}
		if (this.pointCardSecond != null) {
			setContainedBinding(this.pointCardSecond);
		}
		if (this.pointCardThird != null) {
			setContainedBinding(this.pointCardThird);
		}
		this.sendButton.setTag(null);
		// Tagging root with this binding lets the binding be looked up from the view later.
		root.setTag(R.id.dataBinding, this);
		// Schedules the first executeBindings with only the full-refresh bit set.
		this.invalidateAll();
	}

	/**
	 * Forwards the owner to all four child bindings, so their LiveData observe the same lifecycle
	 * as this binding.
	 */
	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.pointCardThird.setLifecycleOwner(lifecycleOwner);
		this.pointCardFirst.setLifecycleOwner(lifecycleOwner);
		this.pointCardSecond.setLifecycleOwner(lifecycleOwner);
		this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Sets bit 0x80, announces property 51 (the same id setVariable accepts) and requests a
	 * rebind. The views change only when executeBindings runs.
	 */
	@Override
	public final void setViewModel(PointCardViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x80L;
		}
		this.notifyPropertyChanged(51);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirty;
		// Reads and clears the flags under one lock. Bits that another thread sets after this
		// point trigger the next pass instead of being lost.
		synchronized (this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		boolean actionButtonEnabledFlag = false;
		PointCardViewModel model = this.viewModel;
		LiveData<Boolean> loading = null;
		boolean pointsLoaded = false;
		boolean cardsLoaded = false;
		int pointViewVisibility = 0;
		int cardsProgressVisibility = 0;

		// 0x1F0 covers the view-model, full-refresh and three LiveData bits. A change only in a
		// child binding (bits 0x1 to 0x8) skips all recomputation and just rebinds the children at
		// the end.
		if ((dirty & 0x000001F0L) != 0) {
			// 0x190 is full refresh, view model or the filter LiveData (0x10). Example: after
			// setViewModel, dirty is 0x80, so this block and the two below all run; a later filter
			// change alone sets 0x10 and runs only this block.
			if ((dirty & 0x00000190L) != 0) {
				LiveData<Boolean> cardSelected = null;
				if (model != null) {
					// Builds a new mapped LiveData from the filter state on each pass that reaches
					// here; with a null model it stays null.
					cardSelected = Transformations.map(model.getFilterState(), new DisplayChangeFilter(model)::apply);
				}

				// Registered under field id 4, so later value changes call onFieldChange with id 4
				// and set 0x10.
				this.updateLiveDataRegistration(4, cardSelected);
				// safeUnbox turns a null LiveData or an unset value into false, which leaves the
				// action button disabled.
				actionButtonEnabledFlag = safeUnbox(cardSelected == null ? null : cardSelected.getValue());
			}

			// 0x1A0 is full refresh, view model or the points LiveData (0x20, field id 5).
			// distinctUntilChanged stops repeated equal results from notifying again.
			if ((dirty & 0x000001A0L) != 0) {
				LiveData<Boolean> pointsLoading = null;
				if (model != null) {
					pointsLoading = Transformations.distinctUntilChanged(Transformations.map(model.getPointsState(), InquirySuccessPredicate.INSTANCE::apply));
				}

				this.updateLiveDataRegistration(5, pointsLoading);
				pointsLoaded = safeUnbox(pointsLoading != null ? pointsLoading.getValue() : null);

				if ((dirty & 0x000001A0L) != 0) {
					dirty |= (pointsLoaded ? 1024L : 512L);
				}
				// Loaded points show the send button. Otherwise it is GONE, including when the
				// model is null.
				pointViewVisibility = pointsLoaded ? View.VISIBLE : View.GONE;
			}

			// 0x1C0 is full refresh, view model or the combined-state LiveData (0x40, field id 6).
			if ((dirty & 0x000001C0L) != 0) {
				if (model != null) {
					loading = model.getCombinedState();
				}

				this.updateLiveDataRegistration(6, loading);
				cardsLoaded = safeUnbox(loading != null ? loading.getValue() : null);

				if ((dirty & 0x000001C0L) != 0) {
					dirty |= (cardsLoaded ? 4096L : 2048L);
				}
				// True shows the progress bar; false or a missing value hides it.
				cardsProgressVisibility = cardsLoaded ? View.VISIBLE : View.GONE;
			}
		}

		// Each view write uses the same mask as its computation above, so a value is written only
		// in a pass that computed it.
		if ((dirty & 0x00000190L) != 0) {
			this.actionButton.setEnabled(actionButtonEnabledFlag);
		}

		// Only a full refresh (0x100) sets these fixed flags. The first card gets VCardSelected
		// and the second gets RPointSelected.
		if ((dirty & 0x00000100L) != 0) {
			this.pointCardFirst.setVCardSelected(true);
			this.pointCardFirst.setRPointSelected(false);
			this.pointCardSecond.setVCardSelected(false);
			this.pointCardSecond.setRPointSelected(true);
			this.pointCardThird.setVCardSelected(false);
			this.pointCardThird.setRPointSelected(false);
		}

		if ((dirty & 0x000001C0L) != 0) {
			this.progressBarBinding.getRoot().setVisibility(cardsProgressVisibility);
		}

		if ((dirty & 0x000001A0L) != 0) {
			this.sendButton.setVisibility(pointViewVisibility);
		}

		// Children rebind at the end of every pass, whatever bits were set.
		executeBindingsOn(this.pointCardThird);
		executeBindingsOn(this.pointCardFirst);
		executeBindingsOn(this.pointCardSecond);
		executeBindingsOn(this.progressBarBinding);
	}

	/**
	 * Pending if this binding has any flag set or any child still has pending bindings.
	 */
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) return true;
		}
		if (this.pointCardThird.hasPendingBindings()) return true;
		if (this.pointCardFirst.hasPendingBindings()) return true;
		if (this.pointCardSecond.hasPendingBindings()) return true;
		if (this.progressBarBinding.hasPendingBindings()) return true;
		return false;
	}

	/**
	 * Sets only the full-refresh bit, which every mask in executeBindings includes. It also
	 * invalidates each child so that each one rebinds from scratch too.
	 */
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 256L;
		}
		this.pointCardThird.invalidateAll();
		this.pointCardFirst.invalidateAll();
		this.pointCardSecond.invalidateAll();
		this.progressBarBinding.invalidateAll();
		this.requestRebind();
	}

	/**
	 * Maps a changed observable's local field id to its dirty bit: ids 0 to 6 set bits 0x1 to
	 * 0x40. Only variableId 0 counts as a change. Any other variableId or an unknown field id
	 * returns false and sets nothing.
	 */
	@Override
	public final boolean onFieldChange(int localFieldId, Object target, int variableId) {
		switch (localFieldId) {
			case 0: {
				PointCardBinding localCard = (PointCardBinding) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 1L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 1: {
				PointCardBinding localCard = (PointCardBinding) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 2L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 2: {
				ProgressBarBinding localBar = (ProgressBarBinding) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 4L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 3: {
				PointCardBinding localCard = (PointCardBinding) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 8L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 4: {
				LiveData<Boolean> local = (LiveData<Boolean>) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x10L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 5: {
				LiveData<Boolean> local = (LiveData<Boolean>) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x20L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 6: {
				LiveData<Boolean> local = (LiveData<Boolean>) target;
				if (variableId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x40L;
					}
				} else {
					return false;
				}
				return true;
			}
			default:
				return false;
		}
	}

  /**
   * Accepts only id 51, the view model. Anything else returns false, telling the caller this
   * layout has no such variable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (51 == variableId) {
      setViewModel((PointCardViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
