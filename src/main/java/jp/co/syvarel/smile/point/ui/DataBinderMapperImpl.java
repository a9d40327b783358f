/*
 * Resolves this module's twelve layouts to their data binding classes. getDataBinder maps the
 * layout id to an index from 1 to 12 through layoutIdToIndex. It then requires the root view's tag
 * to equal that layout's exact tag string before constructing the binding, and it throws on a
 * missing or different tag. getLayoutId runs the other way, from tag to layout id, through
 * InnerLayoutIdLookup. collectDependencies supplies the mappers that handle ids this module does
 * not own. Both tables are static, and the tag strings in them must agree with the switch in
 * getDataBinder.
 */
package jp.co.syvarel.smile.point.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import smilebinding.ActivitySmilePointHistoryBinding;
import smilebinding.LayoutDescriptionBinding;
import smilebinding.LayoutEmptyBinding;
import smilebinding.LayoutFirstPointTypeHeaderBinding2;
import smilebinding.LayoutGroupDateHeaderBinding2;
import smilebinding.LayoutHeaderHistoryBinding2;
import smilebinding.LayoutHistoryTransactionBinding2;
import smilebinding.LayoutLoadmoreBinding;
import smilebinding.LayoutPointDescriptionBinding;
import smilebinding.LayoutPointTypeBinding2;
import smilebinding.LayoutPointTypeHeaderBinding2;
import smilebinding.SmilePointBarcodeLayoutBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes 1 to 12 follow the put order below, and each must have a matching case in
   * getDataBinder's switch. An absent id reads as 0, which no case uses.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The initial capacity of 12 matches the twelve layouts put below, so the array needs no
    // growth.
    layoutIdToIndex = new SparseIntArray(12);
    layoutIdToIndex.put(R.layout.activity_smile_point_history, 1);
        layoutIdToIndex.put(R.layout.layout_description, 2);
        layoutIdToIndex.put(R.layout.layout_empty, 3);
        layoutIdToIndex.put(R.layout.layout_first_point_type_header, 4);
        layoutIdToIndex.put(R.layout.layout_group_date_header, 5);
        layoutIdToIndex.put(R.layout.layout_header_history, 6);
        layoutIdToIndex.put(R.layout.layout_history_transaction, 7);
        layoutIdToIndex.put(R.layout.layout_loadmore, 8);
        layoutIdToIndex.put(R.layout.layout_point_description, 9);
        layoutIdToIndex.put(R.layout.layout_point_type, 10);
        layoutIdToIndex.put(R.layout.layout_point_type_header, 11);
        layoutIdToIndex.put(R.layout.smile_point_barcode_layout, 12);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below. Ids that return null here can be
    // resolved by them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    result.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_loadmore gives 8, and a view tagged "layout/layout_loadmore_0"
    // yields a LayoutLoadmoreBinding. An id not in the table gives 0 and ends at return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A recognised layout with an untagged view throws instead of returning null, because the
        // tag comparison is the only check tying the view to the layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_smile_point_history_0".equals(tag)) {
            return new ActivitySmilePointHistoryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_smile_point_history is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_description_0".equals(tag)) {
            return new LayoutDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_description is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/layout_first_point_type_header_0".equals(tag)) {
            return new LayoutFirstPointTypeHeaderBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_first_point_type_header is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/layout_group_date_header_0".equals(tag)) {
            return new LayoutGroupDateHeaderBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_group_date_header is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/layout_header_history_0".equals(tag)) {
            return new LayoutHeaderHistoryBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_header_history is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/layout_history_transaction_0".equals(tag)) {
            return new LayoutHistoryTransactionBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_history_transaction is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/layout_loadmore_0".equals(tag)) {
            return new LayoutLoadmoreBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_loadmore is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/layout_point_description_0".equals(tag)) {
            return new LayoutPointDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_point_description is invalid. Received: " + tag);
        }
        // The tags for layout_point_type and layout_point_type_header differ only by the "_header"
        // part. Because equals is exact, a view tagged "layout/layout_point_type_header_0" given
        // the layout_point_type id fails here and throws, instead of being bound as case 11.
        case  10: {
          if("layout/layout_point_type_0".equals(tag)) {
            return new LayoutPointTypeBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_point_type is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/layout_point_type_header_0".equals(tag)) {
            return new LayoutPointTypeHeaderBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_point_type_header is invalid. Received: " + tag);
        }
        // This is the last index in the table, so a new layout would take 13 here and in
        // layoutIdToIndex together.
        case  12: {
          if("layout/smile_point_barcode_layout_0".equals(tag)) {
            return new SmilePointBarcodeLayoutBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for smile_point_barcode_layout is invalid. Received: " + tag);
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
    // No layout in this table has a case on the multi-view path, so a tagged view still gets null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/layout_history_transaction_0" gives
    // R.layout.layout_history_transaction. A null tag, or one missing from the map, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Entries must use the same twelve tag strings that getDataBinder compares with, or a view
     * resolved here would be rejected there with IllegalArgumentException.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_smile_point_history_0", R.layout.activity_smile_point_history);
      sKeys.put("layout/layout_description_0", R.layout.layout_description);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/layout_first_point_type_header_0", R.layout.layout_first_point_type_header);
      sKeys.put("layout/layout_group_date_header_0", R.layout.layout_group_date_header);
      sKeys.put("layout/layout_header_history_0", R.layout.layout_header_history);
      sKeys.put("layout/layout_history_transaction_0", R.layout.layout_history_transaction);
      sKeys.put("layout/layout_loadmore_0", R.layout.layout_loadmore);
      sKeys.put("layout/layout_point_description_0", R.layout.layout_point_description);
      sKeys.put("layout/layout_point_type_0", R.layout.layout_point_type);
      sKeys.put("layout/layout_point_type_header_0", R.layout.layout_point_type_header);
      sKeys.put("layout/smile_point_barcode_layout_0", R.layout.smile_point_barcode_layout);
    }
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
