/*
 * Maps this module's layout resource ids and root-view tags to data binding classes. getLayoutId
 * turns a tag string into a layout id through InnerLayoutIdLookup. getDataBinder turns a layout id
 * into a small index through layoutIdToIndex, then checks the view's tag before building the
 * binding. collectDependencies lists other modules' mappers, so ids not found here can be resolved
 * by them. Both tables are static and are filled once, when the class loads.
 */
package jp.co.syvarel.orderly.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBarBindingImpl;
import binding.ButtonSpaceBindingImpl;
import binding.DetailBindingImpl;
import binding.WebToolbarBindingImpl;
import binding.WebToolbarItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to an index from 1 to 5, and those indexes must match the switch cases in
   * getDataBinder. SparseIntArray.get returns 0 for an absent id, so 0 is kept free to mean "not
   * this module".
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    layoutIdToIndex = new SparseIntArray(5);
    layoutIdToIndex.put(R.layout.activity_web_ecsite_orthodox_view, 1);
        layoutIdToIndex.put(R.layout.activity_web_orthodox_view, 2);
        layoutIdToIndex.put(R.layout.fragment_orderly, 3);
        layoutIdToIndex.put(R.layout.fragment_orderly_ecsite, 4);
        layoutIdToIndex.put(R.layout.fragment_orderly_takeout, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below. A layout id missing from
    // layoutIdToIndex gets null from this mapper and is left to these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.account.ui.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.coupon.ui.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.login.ui.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_orderly gives 3, and a view tagged
    // "layout/fragment_orderly_0" then yields a ButtonBarBindingImpl. An id from another module
    // gives 0 and falls through to return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Once the id is known to be this module's, a missing tag is an error rather than a null
        // result, because the tag comparison below is the only check that the view belongs to the
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_web_ecsite_orthodox_view_0".equals(tag)) {
            return new WebToolbarBindingImpl(view, component);
          }
          // Matching is exact, so a tag with any other suffix, such as "_1", or any other layout
          // name ends up here and throws.
          throw new IllegalArgumentException("The tag for activity_web_ecsite_orthodox_view is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_web_orthodox_view_0".equals(tag)) {
            return new WebToolbarItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_web_orthodox_view is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_orderly_0".equals(tag)) {
            return new ButtonBarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_orderly is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_orderly_ecsite_0".equals(tag)) {
            return new ButtonSpaceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_orderly_ecsite is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_orderly_takeout_0".equals(tag)) {
            return new DetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_orderly_takeout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never read out of range.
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
    // No layout in this table has a case on the multi-view path, so once the tag check passes, the
    // result is null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_orderly_takeout_0" gives R.layout.fragment_orderly_takeout. An
    // unknown tag misses the map and is reported as 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Keys must be the same strings that getDataBinder compares with, or a view carrying such a
     * tag would be rejected there with IllegalArgumentException.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_web_ecsite_orthodox_view_0", R.layout.activity_web_ecsite_orthodox_view);
      sKeys.put("layout/activity_web_orthodox_view_0", R.layout.activity_web_orthodox_view);
      sKeys.put("layout/fragment_orderly_0", R.layout.fragment_orderly);
      sKeys.put("layout/fragment_orderly_ecsite_0", R.layout.fragment_orderly_ecsite);
      sKeys.put("layout/fragment_orderly_takeout_0", R.layout.fragment_orderly_takeout);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
