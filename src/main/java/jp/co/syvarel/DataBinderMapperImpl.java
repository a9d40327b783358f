/*
 * Registers the binding mappers of other modules and maps no layouts of its own.
 * collectDependencies hands back a fresh list of nineteen mapper instances, which the data binding
 * library can search for layouts this class does not handle. LayoutTagMap.tags and layoutIds are
 * empty and never filled. As a result, getLayoutId returns 0 for every tag, and both getDataBinder
 * overloads return null for every layout id.
 */
package jp.co.syvarel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 19 equals the nineteen adds below, so the list is never resized;
    // adding another mapper only costs one resize.
    ArrayList<DataBinderMapper> mapper = new ArrayList<DataBinderMapper>(19);
    mapper.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.account.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.brand.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.campaign.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.coupon.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.launcher.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.login.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.main.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.maintenance.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.orderly.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.point.card.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.smile.point.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.store.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.tutorial.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.update.force.ui.DataBinderMapperImpl());
    return mapper;
  }

  /**
   * Maps a root-view tag string to a layout resource id; here it is created with capacity 0 and no
   * entries are put, so every lookup misses.
   */
  public static final class LayoutTagMap {
    public static final HashMap<String, Integer> tags;    static {
      tags = new HashMap<String, Integer>(0);
    }    }
  /**
   * Maps layout resource ids to local case numbers; it is empty, so layoutIds.get returns its
   * default 0 for any id.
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
    // Always false here because layoutIds is empty, so the tag check never runs and the method
    // falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Try to find the layout resources for the bindings requested by the component and return a binding
   * for them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // An empty array returns null before view[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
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
    // A null tag returns 0 without touching the map; 0 is also the result for any tag the map
    // lacks, so callers get a single "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    /**
     * Returns null for every id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
