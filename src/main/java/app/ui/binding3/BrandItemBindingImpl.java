/*
 * Binds one brand row to a BrandDpo: setItem stores the item and marks 0x1, invalidateAll marks
 * 0x2, and both request a rebind. executeBindings snapshots and clears the bits, and if either is
 * set it writes the brand name and loads two image URLs. It also shows either the selected frame
 * or the selected group, depending on the favorite flag. No observable fields are registered, so
 * only these two setters drive a pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.binding2.DraweeViewKt;

import brand.BrandDpo;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.model.api.BrandImage;

/**
 * Bits: 0x1 set by setItem, 0x2 set by invalidateAll() for a full rebind; 0x3 covers both.
 */
public final class BrandItemBindingImpl extends BrandItemBinding {
  /**
   * The invalidateAll() call in the constructor replaces this with 0x2.
   */
  public long dirtyFlags = -1;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final SimpleDraweeView brandLogoView;

  @NonNull
  public final View selectedFrameView;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brandIcon, 6);
    sViewsWithIds.put(R.id.nameTop, 7);
    sViewsWithIds.put(R.id.selectedIcon, 8);
    sViewsWithIds.put(R.id.selectedFrame, 9);
  }

  public BrandItemBindingImpl(View view, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings fills a ten-slot array from the view tree; slot 0 is the root card, and slots 1
    // to 5 become the icon, logo, name, frame and group views.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
  }

  private BrandItemBindingImpl(View view, @Nullable final androidx.databinding.DataBindingComponent bindingComponent, Object[] tag) {
    super(bindingComponent, view,
            (SimpleDraweeView) tag[1],
            (TextView) tag[3],
            (Group) tag[5]
    );
    this.iconView.setTag(null);
    this.nameText.setTag(null);
    ((CardView) tag[0]).setTag(null);
    this.brandLogoView = (SimpleDraweeView) tag[2];
    this.brandLogoView.setTag(null);
    this.selectedFrameView = (View) tag[4];
    this.selectedFrameView.setTag(null);
    this.selectedGroup.setTag(null);
    // Stores this binding on the root view; the invalidateAll that follows schedules the first
    // full pass.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setItem(@Nullable final BrandDpo item) {
    this.mItem = item;
    synchronized (this) {
      // ORs rather than assigns, so a pending full-rebind bit 0x2 is kept.
      dirtyFlags |= 0x1;
    }
    // 8 is the same variable id that setVariable routes to setItem.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the bits under the lock means a setItem arriving during this pass marks
    // a fresh bit for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final BrandDpo item = this.mItem;
    String backgroundImageUrl = null;
    String nameTextString = null;
    String smallLogoUrl = null;
    int selectedFrameVisibility = 0;
    int selectedGroupVisibility = 0;
    if ((dirtyFlags & 0x3) != 0) {
      boolean favorite = false;
      BrandImage brandImage = null;
      // A null item leaves the name and both URLs null and favorite false, so the frame shows, the
      // group hides and loadImage receives null.
      if (item != null) {
        favorite = item.getFavorite();
        nameTextString = item.getBrandName();
        brandImage = item.getBrandImage();
      }
      if ((dirtyFlags & 0x3) != 0) {
        dirtyFlags = dirtyFlags | (favorite ? 0x8 | 0x20 : 0x4 | 0x10);
      }
      // Example: favorite true gives the frame 8 (View.GONE) and the group 0 (View.VISIBLE); false
      // swaps them, so after a pass exactly one of the two is shown.
      selectedFrameVisibility = (favorite) ? 8 : 0;
      selectedGroupVisibility = (favorite) ? 0 : 8;
      if (brandImage != null) {
        backgroundImageUrl = brandImage.getBackgroundImageUrl();
        smallLogoUrl = brandImage.getSmallLogoUrl();
      }
    }
    if ((dirtyFlags & 0x3) != 0) {
      DraweeViewKt.loadImage(this.iconView, backgroundImageUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextString);
      DraweeViewKt.loadImage(this.brandLogoView, smallLogoUrl);
      this.selectedFrameView.setVisibility(selectedFrameVisibility);
      this.selectedGroup.setVisibility(selectedGroupVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, dropping any pending 0x1; 0x2 alone still passes the 0x3 test,
      // so the whole row is rewritten.
      dirtyFlags = 0x2;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // No local fields are registered, so this always reports no change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (8 == variableId) {
      setItem((BrandDpo) variable);
    } else {
      return false;
    }
    return true;
  }
}
