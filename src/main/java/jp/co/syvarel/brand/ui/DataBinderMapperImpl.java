/*
 * Resolves data binding classes for three brand-selection layouts. getDataBinder turns a layout
 * resource id into a small local code through layoutCodesById. It then checks the root view's tag
 * before it builds the matching binding. getLayoutId does the reverse lookup, from tag to resource
 * id. Layouts it does not know give null or 0, which leaves them to the mappers that
 * collectDependencies lists and the data binding library also consults.
 */
package jp.co.syvarel.brand.ui;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.BrandItemBindingImpl;
import app.ui.binding3.BrandSelectBindingImpl;
import app.ui.binding3.ItemBrandTitleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYBRANDSELECT = 1;

  private static final int LAYOUT_ITEMBRANDSELECT = 2;

  private static final int LAYOUT_ITEMBRANDTITLE = 3;

  /**
   * Keyed by R.layout id, with the local code as the value; every value put here needs a matching
   * case in the single-view getDataBinder switch.
   */
  public static final SparseIntArray layoutCodesById;

  static {
    SparseIntArray codes = new SparseIntArray(3);
    codes.put(R.layout.activity_brand_select, LAYOUT_ACTIVITYBRANDSELECT);
    codes.put(R.layout.item_brand_select, LAYOUT_ITEMBRANDSELECT);
    codes.put(R.layout.item_brand_title, LAYOUT_ITEMBRANDTITLE);
    layoutCodesById = codes;
  }

  // Maps a root view tag to its layout resource id.
  public static final class BrandTagLayoutIds {
    public static final HashMap<String, Integer> layoutIdsByTag;
    static {
      HashMap<String, Integer> tags = new HashMap<>(3);
      tags.put("layout/activity_brand_select_0", R.layout.activity_brand_select);
      tags.put("layout/item_brand_select_0", R.layout.item_brand_select);
      tags.put("layout/item_brand_title_0", R.layout.item_brand_title);
      layoutIdsByTag = tags;
    }
  }

  /**
   * Lists the mappers of the modules this one builds on, so their layouts resolve too; the
   * capacity of 3 matches the three entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinders = new ArrayList<DataBinderMapper>(3);
    dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    return dataBinders;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    int localizedLayoutId = layoutCodesById.get(internalId);
    // For example, R.layout.item_brand_title gives code 3. A view tagged
    // "layout/item_brand_title_0" then yields an ItemBrandTitleBinding, and any other non-null tag
    // throws IllegalArgumentException.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANDSELECT: {
          if ("layout/activity_brand_select_0".equals(tag)) {
            return new BrandSelectBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_brand_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDSELECT: {
          if ("layout/item_brand_select_0".equals(tag)) {
            return new BrandItemBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_brand_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDTITLE: {
          if ("layout/item_brand_title_0".equals(tag)) {
            return new ItemBrandTitleBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_brand_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in layoutCodesById (code 0), so another mapper can claim it.
    return null;
  }

  // No multi-view layouts here; only checks that the first view is tagged.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    // An empty array returns null before views[0] is read, which avoids an index error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodesById.get(internalId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result is null even when the first view is tagged, because no layout here has a case for
    // several root views.
    return null;
  }

  /**
   * Maps a tag to a layout id: "layout/item_brand_select_0" gives R.layout.item_brand_select. A
   * null or unknown tag gives 0, the same "not found" value that getDataBinder tests for.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = BrandTagLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
