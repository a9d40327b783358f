/*
 * Binding for the guide message layout, which has no variables. The constructor maps six slots
 * (root at 0, two guidelines, the image, the title and the message), clears the root tag, stores
 * this binding on the root and schedules a first rebind. It is a single final class over
 * DataBindingBase rather than an abstract and implementation pair. executeBindings only clears the
 * dirty flag, hasPendingBindings reports whether that flag is non-zero, and setVariable accepts no
 * id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.app.gusto.R;

public final class GuideMessageBinding extends DataBindingBase {
  /** 変数がダーティな場合のみ各ビューでフラグが立ちます */
  public long dirtyFlags = -1;

  /** ViewIdに紐づくindexの定義 */
  public final static SparseIntArray viewIdIndex;

  static {
    // Slots 1 to 5 are all found by view id; each index must stay below the slot count of 6 passed
    // to mapBindings.
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.guide_start, 1);
    viewIdIndex.put(R.id.guide_end, 2);
    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.image, 3);
    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.title, 4);
    viewIdIndex.put(jp.co.syvarel.app.gusto.R.id.message, 5);
  }

  public GuideMessageBinding(@NonNull final View root,
                             @Nullable final DataBindingComponent bindingComponent) {
    // bindingComponent と viewIdIndex を与えて 子を紐づけます
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
  }

  private GuideMessageBinding(@NonNull final View root,
                              @Nullable final DataBindingComponent bindingComponent,
                              @NonNull final Object[] bindings) {
    // DataBindingBase takes only the component and root, with no local field count.
    super(bindingComponent, root);

    // 子ビューを宣言 ここでは 2つ + 3つ = 5つを参照しています
    final Guideline endGuide =
        (Guideline) bindings[2];
    // Each cast assumes the layout's view type for that slot; a layout change that swaps a type
    // throws ClassCastException here.
    final Guideline startGuide =
        (Guideline) bindings[1];
    final ImageView image =
        (ImageView) bindings[3];
    final TextView message =
        (TextView) bindings[5];
    final TextView title =
        (TextView) bindings[4];
    // rootビュー(子でもある)を宣言
    final androidx.constraintlayout.widget.ConstraintLayout rootView =
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

    // tag(タグ)をnullに設定
    rootView.setTag(null);
    // DataBindingの紐づけ
    root.setTag(R.id.dataBinding, this);
    // データ更新のinvalidateを呼び出す
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No variables means nothing to bind; clearing the flag ends the pending state.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any non-zero value makes hasPendingBindings true until the next executeBindings.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Empty switch: no observable fields, so the result is always false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // no layout variables: nothing to set by id
    return false;
  }
}
