/*
 * Maps twelve account-screen layouts to the binding classes that wrap their root views.
 * LayoutTagMap turns a root-view tag string into a layout resource id for getLayoutId. layoutIds
 * turns a layout resource id into a local case number from 1 to 12. The single-view getDataBinder
 * uses that number to check the view's tag and construct one binding. collectDependencies lists
 * five other mappers; the View[] overload and convertBrIdToString return null for every input.
 */
package jp.co.syvarel.account.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CheckDialogLayoutBindingImpl;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.MenuSubItemBinding;
import app.ui.binding.NewTextGuideBinding;
import app.ui.binding.NewsBrandItemBinding;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.SupportLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
	 * getDataBinder can treat 0 as "not one of these layouts".
	 */
	private static final int LAYOUT_ACTIVITYACCOUNTUPDATE = 1;
	private static final int LAYOUT_ACTIVITYCONTACT = 2;
	private static final int LAYOUT_ACTIVITYMEMBERINFO = 3;
	private static final int LAYOUT_ACTIVITYUNSUBSCRIBE = 4;
	private static final int LAYOUT_ACTIVITYUNSUBSCRIBECOMPLETE = 5;
	private static final int LAYOUT_DIALOGFRAGMENTCONFIRMPHONENUMBER = 6;
	private static final int LAYOUT_FRAGMENTACCOUNT = 7;
	private static final int LAYOUT_FRAGMENTINFO = 8;
	private static final int LAYOUT_ITEMACCOUNTMENU = 9;
	private static final int LAYOUT_ITEMACCOUNTMENUSUB = 10;
	private static final int LAYOUT_ITEMBUTTON = 11;
	private static final int LAYOUT_ITEMINFO = 12;

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the five adds below.
    ArrayList<DataBinderMapper> mapper = new ArrayList<DataBinderMapper>(5);
    mapper.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.core.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    mapper.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
    return mapper;
  }

  /**
   * Each key is "layout/" plus the layout name plus "_0", the exact string getDataBinder requires
   * on the root view's tag; the capacity of 12 fits the twelve entries.
   */
  public static final class LayoutTagMap {
    public static final HashMap<String, Integer> tags;    static {
      tags = new HashMap<String, Integer>(12);
    tags.put("layout/activity_account_update_0", Integer.valueOf(R.layout.activity_account_update));
    tags.put("layout/activity_contact_0", Integer.valueOf(R.layout.activity_contact));
    tags.put("layout/activity_member_info_0", Integer.valueOf(R.layout.activity_member_info));
    tags.put("layout/activity_unsubscribe_0", Integer.valueOf(R.layout.activity_unsubscribe));
    tags.put("layout/activity_unsubscribe_complete_0", Integer.valueOf(R.layout.activity_unsubscribe_complete));
    tags.put("layout/dialog_fragment_confirm_phone_number_0", Integer.valueOf(R.layout.dialog_fragment_confirm_phone_number));
    tags.put("layout/fragment_account_0", Integer.valueOf(R.layout.fragment_account));
    tags.put("layout/fragment_info_0", Integer.valueOf(R.layout.fragment_info));
    tags.put("layout/item_account_menu_0", Integer.valueOf(R.layout.item_account_menu));
    tags.put("layout/item_account_menu_sub_0", Integer.valueOf(R.layout.item_account_menu_sub));
    tags.put("layout/item_button_0", Integer.valueOf(R.layout.item_button));
    tags.put("layout/item_info_0", Integer.valueOf(R.layout.item_info));
  }    }
  /**
   * Filled by the static block below at class initialization, before any getDataBinder call can
   * read it; its twelve entries must stay in step with the LAYOUT_ constants and the switch cases.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {;
    layoutIds.put(R.layout.activity_account_update, LAYOUT_ACTIVITYACCOUNTUPDATE);
    layoutIds.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    layoutIds.put(R.layout.activity_member_info, LAYOUT_ACTIVITYMEMBERINFO);
    layoutIds.put(R.layout.activity_unsubscribe, LAYOUT_ACTIVITYUNSUBSCRIBE);
    layoutIds.put(R.layout.activity_unsubscribe_complete, LAYOUT_ACTIVITYUNSUBSCRIBECOMPLETE);
    layoutIds.put(R.layout.dialog_fragment_confirm_phone_number, LAYOUT_DIALOGFRAGMENTCONFIRMPHONENUMBER);
    layoutIds.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutIds.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    layoutIds.put(R.layout.item_account_menu, LAYOUT_ITEMACCOUNTMENU);
    layoutIds.put(R.layout.item_account_menu_sub, LAYOUT_ITEMACCOUNTMENUSUB);
    layoutIds.put(R.layout.item_button, LAYOUT_ITEMBUTTON);
    layoutIds.put(R.layout.item_info, LAYOUT_ITEMINFO);
  }

  /**
   * Try to find the layout resources for the bindings requested by the component and return a binding
   * for them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_button gives 11 (LAYOUT_ITEMBUTTON) and the switch builds a
    // NewTextGuideBinding; a layout id that is not in the table gives 0, and the method returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout in the table, a root view with no tag throws RuntimeException instead of
      // returning null, so a missing tag is treated as an error rather than as "not ours".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string. If R.layout.item_button arrives with tag
      // "layout/item_info_0", IllegalArgumentException is thrown, naming item_button and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTUPDATE: {
          if ("layout/activity_account_update_0".equals(tag)) {
            // Which binding class each layout gets is fixed by this switch and does not follow the
            // layout name, so changing one layout's binding means editing only its case.
            return new app.ui.binding.ContentWebViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_account_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new app.ui.binding.WebPageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERINFO: {
          if ("layout/activity_member_info_0".equals(tag)) {
            return new app.ui.binding.ProfileFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSUBSCRIBE: {
          if ("layout/activity_unsubscribe_0".equals(tag)) {
            return new app.ui.binding.WebPageLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_unsubscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNSUBSCRIBECOMPLETE: {
          if ("layout/activity_unsubscribe_complete_0".equals(tag)) {
            return new app.ui.binding.ToolbarButtonLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_unsubscribe_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCONFIRMPHONENUMBER: {
          if ("layout/dialog_fragment_confirm_phone_number_0".equals(tag)) {
            return new CheckDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_confirm_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new SupportLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new RecyclerListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTMENU: {
          if ("layout/item_account_menu_0".equals(tag)) {
            return new MenuItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTMENUSUB: {
          if ("layout/item_account_menu_sub_0".equals(tag)) {
            return new MenuSubItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_account_menu_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUTTON: {
          if ("layout/item_button_0".equals(tag)) {
            return new NewTextGuideBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFO: {
          if ("layout/item_info_0".equals(tag)) {
            return new NewsBrandItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in layoutIds. Every value above 0 that layoutIds can return has
    // a case that either returns or throws.
    return null;
  }

  /**
   * Try to find the layout resources for the bindings requested by the component and return a binding
   * for them.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // An empty array returns null before view[0] is read.
    if(view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a layout in the table, only the first view's tag is checked; no binding is built, so the
    // method still returns null.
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
    // A null tag returns 0. For example, "layout/fragment_info_0" gives R.layout.fragment_info,
    // while any other string, including one with a different suffix, misses the map and gives 0.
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
