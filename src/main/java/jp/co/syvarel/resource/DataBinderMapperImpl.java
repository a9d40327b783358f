/*
 * Binds the single item_progress_bar layout. The layout id is checked against layoutIdToIndex, and
 * the view's tag against the exact tag string, before an ItemProgressBarBinding is built.
 * getLayoutId maps that tag back to the id, and collectDependencies names only the base adapters
 * mapper.
 */
package jp.co.syvarel.resource;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

import resourcebinding.ItemProgressBarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds a single entry at index 1. Any other id reads as 0 and is skipped.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    layoutIdToIndex = new SparseIntArray(1);
    layoutIdToIndex.put(R.layout.item_progress_bar, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single base adapters mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // R.layout.item_progress_bar gives 1, and only the tag "layout/item_progress_bar_0" passes.
    // Any other id gives 0 and returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag throws once its layout id is recognised.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/item_progress_bar_0".equals(tag)) {
            return new ItemProgressBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_progress_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The one layout here has no multi-view case, so null is returned after the tag check.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Only "layout/item_progress_bar_0" maps to a layout id. Every other tag, or a null one, gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_progress_bar_0", R.layout.item_progress_bar);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
