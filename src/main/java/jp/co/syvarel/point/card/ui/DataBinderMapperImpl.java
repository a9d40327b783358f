/*
 * Resolves this module's five layouts to their data binding classes. Lookup goes in two steps: the
 * layout id is mapped to an index in layoutIdToIndex, and then the root view's tag must match
 * exactly before the binding is built. getLayoutId does the reverse lookup, from tag to id,
 * through InnerLayoutIdLookup, while collectDependencies names the mappers that handle ids this
 * one does not know. All state is static and is set up once, when the class loads.
 */
package jp.co.syvarel.point.card.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

import app.databinding4.PointCardViewBinding;
import app.databinding4.PointsBinding;
import app.databinding4.WebScreenButtonBinding;
import app.databinding4.WebViewBinding;
import app.databinding4.WebViewReloadBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes 1 to 5 here are what the switch in getDataBinder branches on. An id not in the
   * table reads as 0, and the method skips it.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    layoutIdToIndex = new SparseIntArray(5);
    layoutIdToIndex.put(R.layout.activity_point_card, 1);
        layoutIdToIndex.put(R.layout.activity_t_point, 2);
        layoutIdToIndex.put(R.layout.activity_t_point_barcode, 3);
        layoutIdToIndex.put(R.layout.activity_t_point_terms, 4);
        layoutIdToIndex.put(R.layout.item_point_card, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_t_point gives 2, and a view tagged
    // "layout/activity_t_point_0" returns a WebViewReloadBinding. An id from elsewhere gives 0 and
    // ends at return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged view throws rather than returning null, since the tag is
        // the only thing checked against the layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_point_card_0".equals(tag)) {
            return new PointsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_point_card is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_t_point_0".equals(tag)) {
            return new WebViewReloadBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_t_point is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_t_point_barcode_0".equals(tag)) {
            return new WebViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_t_point_barcode is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_t_point_terms_0".equals(tag)) {
            return new WebScreenButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_t_point_terms is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_point_card_0".equals(tag)) {
            return new PointCardViewBinding(view, component);
          }
          // This is also reached when the tag names a different layout of this module, because
          // each case accepts just its own string.
          throw new IllegalArgumentException("The tag for item_point_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is touched.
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
    // None of these layouts is bound through the multi-view path, so a tagged view still gets null
    // here.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_point_card_0" gives R.layout.item_point_card. A null or unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Entries must use the same tag strings that getDataBinder tests, or a view found here will be
     * refused there.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_point_card_0", R.layout.activity_point_card);
      sKeys.put("layout/activity_t_point_0", R.layout.activity_t_point);
      sKeys.put("layout/activity_t_point_barcode_0", R.layout.activity_t_point_barcode);
      sKeys.put("layout/activity_t_point_terms_0", R.layout.activity_t_point_terms);
      sKeys.put("layout/item_point_card_0", R.layout.item_point_card);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
