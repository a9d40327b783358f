package jp.co.syvarel.badge.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns no layouts. Its tables are empty, and it only contributes its three dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 equals the number of mappers added below.
    ArrayList<DataBinderMapper> mapper = new ArrayList<DataBinderMapper>(3);
    mapper.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    return mapper;
  }

  public static final class LayoutTagMap {
    public static final HashMap<String, Integer> tags;    static {
      tags = new HashMap<String, Integer>(0);
    }    }
  /**
   * Empty, so layoutIds.get returns 0 for every id, and both getDataBinder overloads return null
   * without reading a tag.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  /**
   * Try to find the layout resources for the bindings requested by the component and return a binding
   * for them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Try to find the layout resources for the bindings requested by the component and return a binding
   * for them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This check still runs first, so a zero-length array returns null before the empty table is
    // consulted.
    if(view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a local layout id for the tag if it is in the included layouts.
   */
  @Override
  public final int getLayoutId(String tag) {
    // With the empty tag map, every tag, null included, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
