/*
 * Resolves data binding classes for three campaign layouts: a detail screen, a fragment and a list
 * item. A layout resource id is turned into a local code via layoutCodesById. The root view's tag
 * must then match that layout's expected string before the binding is constructed, and a mismatch
 * throws. getLayoutId maps tags back to resource ids. Ids and tags outside this set give null or
 * 0, so the mappers returned by collectDependencies can handle them.
 */
package jp.co.syvarel.campaign.ui;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CollapsingListBindingImpl;
import app.databinding.ItemCampaignBinding;
import app.databinding.WebPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes are 1 to 3 and never 0, because SparseIntArray.get answers 0 for ids it does not hold
   * and the lookup below treats 0 as "not here".
   */
  private static final int LAYOUT_ACTIVITYCAMPAIGNDETAIL = 1;

  private static final int LAYOUT_FRAGMENTCAMPAIGN = 2;

  private static final int LAYOUT_ITEMCAMPAIGN = 3;

  /**
   * Every value in this array must have a case in the single-view getDataBinder switch, or a known
   * layout would fall through to null.
   */
  public static final SparseIntArray layoutCodesById;

  static {
    SparseIntArray codes = new SparseIntArray(3);
    codes.put(R.layout.activity_campaign_detail, LAYOUT_ACTIVITYCAMPAIGNDETAIL);
    codes.put(R.layout.fragment_campaign, LAYOUT_FRAGMENTCAMPAIGN);
    codes.put(R.layout.item_campaign, LAYOUT_ITEMCAMPAIGN);
    layoutCodesById = codes;
  }

  // Maps a root view tag to its layout resource id.
  public static final class CampaignTagLayoutIds {
    public static final HashMap<String, Integer> layoutIdsByTag;
    static {
      HashMap<String, Integer> tags = new HashMap<>(3);
      tags.put("layout/activity_campaign_detail_0", R.layout.activity_campaign_detail);
      tags.put("layout/fragment_campaign_0", R.layout.fragment_campaign);
      tags.put("layout/item_campaign_0", R.layout.item_campaign);
      layoutIdsByTag = tags;
    }
  }

  /**
   * Four dependent mappers, matching the capacity. It adds the badge.ui mapper next to core and
   * resource, so layouts from those modules can be bound through this mapper's set.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinders = new ArrayList<DataBinderMapper>(4);
    dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    return dataBinders;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    int localizedLayoutId = layoutCodesById.get(internalId);
    // Example: R.layout.item_campaign gives code 3. A root tagged "layout/item_campaign_0" returns
    // an ItemCampaignBinding, and any other tag throws IllegalArgumentException.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        // Binding class names here do not follow the layout names: activity_campaign_detail builds
        // WebPageBindingImpl and fragment_campaign builds CollapsingListBindingImpl. When
        // renaming, keep the tag string, code and class in step.
        case  LAYOUT_ACTIVITYCAMPAIGNDETAIL: {
          if ("layout/activity_campaign_detail_0".equals(tag)) {
            return new WebPageBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_campaign_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGN: {
          if ("layout/fragment_campaign_0".equals(tag)) {
            return new CollapsingListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPAIGN: {
          if ("layout/item_campaign_0".equals(tag)) {
            return new ItemCampaignBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_campaign is invalid. Received: " + tag);
        }
      }
    }
    // An unknown id (code 0) returns null instead of throwing, so another mapper can try it.
    return null;
  }

  // No multi-view layouts here; only checks that the first view is tagged.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    // An empty array returns null before views[0] is read.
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
    // Returns null in every case; at most the first view's tag is checked.
    return null;
  }

  /**
   * A null or unknown tag gives 0. For example, "layout/fragment_campaign_0" gives
   * R.layout.fragment_campaign.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = CampaignTagLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
