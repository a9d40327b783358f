/*
 * Resolves data binding classes for the fourteen layouts of this module: several dialog fragments,
 * four messaging dialog variants, and list items for empty, error, maintenance and brand-icon
 * states. A layout resource id is first mapped to a local code through layoutCodesById, and that
 * code picks a switch case. The case accepts the root view only when its tag equals the layout's
 * expected string, then constructs the binding. getLayoutId runs the other way, from tag to
 * resource id through CoreTagLayoutIds. The two lookups, the constants and the switch must be kept
 * in step, and unknown ids or tags give null or 0 so other mappers can answer.
 */
package jp.co.syvarel.core;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ArrowListBindingImpl;
import app.ui.binding2.BrandBindingImpl;
import app.ui.binding2.ChangePointCardDialogBindingImpl;
import app.ui.binding2.CloseableDialogBindingImpl;
import app.ui.binding2.CustomDialogBindingImpl;
import app.ui.binding2.GuideMessageBinding;
import app.ui.binding2.ImageMessagingDialogBindingImpl;
import app.ui.binding2.InAppMessagingDialogBindingImpl;
import app.ui.binding2.ItemEmptyViewBinding;
import app.ui.binding2.ItemErrorViewBinding;
import app.ui.binding2.ModalMessagingDialogBindingImpl;
import app.ui.binding2.RegisterPointCardDialogBindingImpl;
import app.ui.binding2.TopBannerMessagingBindingImpl;
import app.ui.binding2.WarningDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local codes run from 1 to 14 without gaps or repeats. 0 is left out because
   * SparseIntArray.get returns 0 for a missing id, and getDataBinder reads 0 as "not this module's
   * layout".
   */
  private static final int LAYOUT_FRAGMENTCHANGEPOINTCARDDIALOG = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMDIALOG = 2;

  private static final int LAYOUT_FRAGMENTDIALOGIMAGEINAPPMESSAGING = 3;

  private static final int LAYOUT_FRAGMENTDIALOGINAPPMESSAGING = 4;

  private static final int LAYOUT_FRAGMENTDIALOGMODALINAPPMESSAGING = 5;

  private static final int LAYOUT_FRAGMENTDIALOGTOPBANNERINAPPMESSAGING = 6;

  private static final int LAYOUT_FRAGMENTDIALOGWARNING = 7;

  private static final int LAYOUT_FRAGMENTREGISTERPOINTCARDDIALOG = 8;

  private static final int LAYOUT_FRAGMENTSKIDPOPINFODIALOG = 9;

  private static final int LAYOUT_ITEMBRANDICON = 10;

  private static final int LAYOUT_ITEMEMPTYVIEW = 11;

  private static final int LAYOUT_ITEMERRORVIEW = 12;

  private static final int LAYOUT_ITEMMAINTENANCEVIEW = 13;

  private static final int LAYOUT_VIEWBRANDICONLIST = 14;

  /**
   * Holds fourteen entries, one per constant, so the initial capacity of 14 is exact. Adding a
   * layout means adding a constant, an entry here, a tag entry in CoreTagLayoutIds and a switch
   * case.
   */
  public static final SparseIntArray layoutCodesById;

  static {
    SparseIntArray codes = new SparseIntArray(14);
    codes.put(R.layout.fragment_change_pointcard_dialog, LAYOUT_FRAGMENTCHANGEPOINTCARDDIALOG);
    codes.put(R.layout.fragment_custom_dialog, LAYOUT_FRAGMENTCUSTOMDIALOG);
    codes.put(R.layout.fragment_dialog_image_in_app_messaging, LAYOUT_FRAGMENTDIALOGIMAGEINAPPMESSAGING);
    codes.put(R.layout.fragment_dialog_in_app_messaging, LAYOUT_FRAGMENTDIALOGINAPPMESSAGING);
    codes.put(R.layout.fragment_dialog_modal_in_app_messaging, LAYOUT_FRAGMENTDIALOGMODALINAPPMESSAGING);
    codes.put(R.layout.fragment_dialog_top_banner_in_app_messaging, LAYOUT_FRAGMENTDIALOGTOPBANNERINAPPMESSAGING);
    codes.put(R.layout.fragment_dialog_warning, LAYOUT_FRAGMENTDIALOGWARNING);
    codes.put(R.layout.fragment_register_pointcard_dialog, LAYOUT_FRAGMENTREGISTERPOINTCARDDIALOG);
    codes.put(R.layout.fragment_skid_pop_info_dialog, LAYOUT_FRAGMENTSKIDPOPINFODIALOG);
    codes.put(R.layout.item_brand_icon, LAYOUT_ITEMBRANDICON);
    codes.put(R.layout.item_empty_view, LAYOUT_ITEMEMPTYVIEW);
    codes.put(R.layout.item_error_view, LAYOUT_ITEMERRORVIEW);
    codes.put(R.layout.item_maintenance_view, LAYOUT_ITEMMAINTENANCEVIEW);
    codes.put(R.layout.view_brand_icon_list, LAYOUT_VIEWBRANDICONLIST);
    layoutCodesById = codes;
  }

  // Maps a root view tag to its layout resource id.
  public static final class CoreTagLayoutIds {
    /**
     * Tag strings here must be identical to the ones compared in getDataBinder, since getLayoutId
     * and getDataBinder each rely on their own copy.
     */
    public static final HashMap<String, Integer> layoutIdsByTag;
    static {
      HashMap<String, Integer> tags = new HashMap<>(14);
      tags.put("layout/fragment_change_pointcard_dialog_0", R.layout.fragment_change_pointcard_dialog);
      tags.put("layout/fragment_custom_dialog_0", R.layout.fragment_custom_dialog);
      tags.put("layout/fragment_dialog_image_in_app_messaging_0", R.layout.fragment_dialog_image_in_app_messaging);
      tags.put("layout/fragment_dialog_in_app_messaging_0", R.layout.fragment_dialog_in_app_messaging);
      tags.put("layout/fragment_dialog_modal_in_app_messaging_0", R.layout.fragment_dialog_modal_in_app_messaging);
      tags.put("layout/fragment_dialog_top_banner_in_app_messaging_0", R.layout.fragment_dialog_top_banner_in_app_messaging);
      tags.put("layout/fragment_dialog_warning_0", R.layout.fragment_dialog_warning);
      tags.put("layout/fragment_register_pointcard_dialog_0", R.layout.fragment_register_pointcard_dialog);
      tags.put("layout/fragment_skid_pop_info_dialog_0", R.layout.fragment_skid_pop_info_dialog);
      tags.put("layout/item_brand_icon_0", R.layout.item_brand_icon);
      tags.put("layout/item_empty_view_0", R.layout.item_empty_view);
      tags.put("layout/item_error_view_0", R.layout.item_error_view);
      tags.put("layout/item_maintenance_view_0", R.layout.item_maintenance_view);
      tags.put("layout/view_brand_icon_list_0", R.layout.view_brand_icon_list);
      layoutIdsByTag = tags;
    }
  }

  /**
   * Only the base adapters mapper and the resource mapper are listed, matching the capacity of 2.
   * Layouts from other modules are not reachable through this list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinders = new ArrayList<DataBinderMapper>(2);
    dataBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinders.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
    return dataBinders;
  }

  /**
   * Example: R.layout.fragment_dialog_warning maps to code 7. If the root's tag is
   * "layout/fragment_dialog_warning_0", a WarningDialogBindingImpl is built. A tag for any other
   * layout throws IllegalArgumentException, and a null tag throws RuntimeException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int internalId) {
    int localizedLayoutId = layoutCodesById.get(internalId);
    if (localizedLayoutId > 0) {
      // The tag is read before the switch so a missing tag fails the same way for every layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All fourteen codes have a case, and each case either returns or throws, so a known code
      // never reaches the final return null.
      switch (localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHANGEPOINTCARDDIALOG: {
          if ("layout/fragment_change_pointcard_dialog_0".equals(tag)) {
            return new ChangePointCardDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pointcard_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMDIALOG: {
          if ("layout/fragment_custom_dialog_0".equals(tag)) {
            return new CustomDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog is invalid. Received: " + tag);
        }
        // The three in-app messaging variants (image, plain and modal) and the top banner each get
        // their own binding class, so their tags must not be swapped.
        case  LAYOUT_FRAGMENTDIALOGIMAGEINAPPMESSAGING: {
          if ("layout/fragment_dialog_image_in_app_messaging_0".equals(tag)) {
            return new ImageMessagingDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_image_in_app_messaging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGINAPPMESSAGING: {
          if ("layout/fragment_dialog_in_app_messaging_0".equals(tag)) {
            return new InAppMessagingDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_in_app_messaging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMODALINAPPMESSAGING: {
          if ("layout/fragment_dialog_modal_in_app_messaging_0".equals(tag)) {
            return new ModalMessagingDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_modal_in_app_messaging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTOPBANNERINAPPMESSAGING: {
          if ("layout/fragment_dialog_top_banner_in_app_messaging_0".equals(tag)) {
            return new TopBannerMessagingBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_top_banner_in_app_messaging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGWARNING: {
          if ("layout/fragment_dialog_warning_0".equals(tag)) {
            return new WarningDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERPOINTCARDDIALOG: {
          if ("layout/fragment_register_pointcard_dialog_0".equals(tag)) {
            return new RegisterPointCardDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_register_pointcard_dialog is invalid. Received: " + tag);
        }
        // Several layouts bind to classes named unlike the layout: this one to
        // CloseableDialogBindingImpl, item_brand_icon to BrandBindingImpl, item_maintenance_view
        // to GuideMessageBinding and view_brand_icon_list to ArrowListBindingImpl.
        case  LAYOUT_FRAGMENTSKIDPOPINFODIALOG: {
          if ("layout/fragment_skid_pop_info_dialog_0".equals(tag)) {
            return new CloseableDialogBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_skid_pop_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDICON: {
          if ("layout/item_brand_icon_0".equals(tag)) {
            return new BrandBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_brand_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYVIEW: {
          if ("layout/item_empty_view_0".equals(tag)) {
            return new ItemEmptyViewBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMERRORVIEW: {
          if ("layout/item_error_view_0".equals(tag)) {
            return new ItemErrorViewBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_error_view is invalid. Received: " + tag);
        }
        // A root tagged "layout/item_maintenance_view_0" yields a GuideMessageBinding; a tag for
        // item_error_view or any other layout throws here instead.
        case  LAYOUT_ITEMMAINTENANCEVIEW: {
          if ("layout/item_maintenance_view_0".equals(tag)) {
            return new GuideMessageBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_maintenance_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBRANDICONLIST: {
          if ("layout/view_brand_icon_list_0".equals(tag)) {
            return new ArrowListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for view_brand_icon_list is invalid. Received: " + tag);
        }
      }
    }
    // Only ids absent from layoutCodesById get here, and returning null rather than throwing lets
    // another mapper handle them.
    return null;
  }

  // No multi-view layouts here; only checks that the first view is tagged.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int internalId) {
    // Checking the length first keeps views[0] from throwing on an empty array.
    if(views.length == 0) {
      return null;
    }
    // Known layouts only have their first view's tag checked. The method then returns null,
    // because none of the fourteen layouts is handled as a multi-root binding.
    int localizedLayoutId = layoutCodesById.get(internalId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the tag in CoreTagLayoutIds: "layout/item_empty_view_0" gives
   * R.layout.item_empty_view. A null tag or one not in the map gives 0, matching the "not found"
   * value used with layoutCodesById.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = CoreTagLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
