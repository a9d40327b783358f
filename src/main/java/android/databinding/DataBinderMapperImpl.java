/*
 * Maps layout resource ids and layout tag strings to generated binding classes for the data
 * binding library. getDataBinder switches on a layout id and checks that the root view carries the
 * one tag string expected for that layout. It then builds the matching binding class, throws when
 * the tag is missing or different, and returns null for ids it does not know. getLayoutId goes the
 * other way, turning a tag string into a layout id through a static map, and convertBrIdToString
 * turns a small integer id into a name through a one-entry array. Both tables live in private
 * static holder classes whose fields are filled when each holder is first used, and the mapper
 * itself keeps no instance state.
 */
package android.databinding;

import android.view.View;

import java.util.HashMap;

import jp.co.syvarel.app.gusto.databinding.ActivityBrandSettingBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityContactUsBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityEnqueteBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityMainBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityNotificationHistoryBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityNotificationSettingBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityProductDetailBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityTermBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityTpointTermBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityWalkthroughBinding;
import jp.co.syvarel.app.gusto.databinding.ActivityWebViewBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentBrandBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentBrandCouponBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentBrandHomeBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentBrandOthersBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentBrandProductBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentContactusCompanyBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentContactusFormBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentContactusFormConfirmBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentContactusTopBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentContactusTpointBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentCouponDescriptionBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentLoginDescriptionBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentSettingBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentSkBrandCouponBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentSkBrandProductBinding;
import jp.co.syvarel.app.gusto.databinding.FragmentWalkthroughBinding;
import jp.co.syvarel.app.gusto.databinding.ItemBrandSettingFooterBinding;
import jp.co.syvarel.app.gusto.databinding.ItemBrandSettingHeaderBinding;
import jp.co.syvarel.app.gusto.databinding.ItemCouponAdBinding;
import jp.co.syvarel.app.gusto.databinding.ItemCouponNormalBinding;
import jp.co.syvarel.app.gusto.databinding.ItemCouponNormalQrBinding;
import jp.co.syvarel.app.gusto.databinding.ItemCouponSpecialBinding;
import jp.co.syvarel.app.gusto.databinding.ItemCouponSpecialQrBinding;
import jp.co.syvarel.app.gusto.databinding.ItemHomeOneColumnBannerBinding;
import jp.co.syvarel.app.gusto.databinding.ItemHomeTileBannerBinding;
import jp.co.syvarel.app.gusto.databinding.ItemHomeTpointBinding;
import jp.co.syvarel.app.gusto.databinding.ItemNotificationHistoryBinding;
import jp.co.syvarel.app.gusto.databinding.ItemProductCategoryBinding;
import jp.co.syvarel.app.gusto.databinding.ItemProductDetailBinding;
import jp.co.syvarel.app.gusto.databinding.ItemProductDetailCategoryBinding;
import jp.co.syvarel.app.gusto.databinding.LayoutHeaderViewBinding;
import jp.co.syvarel.app.gusto.databinding.LayoutTPointConnectedBinding;
import jp.co.syvarel.app.gusto.databinding.LayoutTPointErrorBinding;
import jp.co.syvarel.app.gusto.databinding.LayoutTPointRegisterBinding;
import jp.co.syvarel.app.gusto.databinding.LayoutVariationBinding;

/**
 * Subclass of the library's DataBinderMapper that answers layout-to-binding lookups; it has
 * package-private access, so only code in the android.databinding package can name it directly.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and sets nothing, because every table it reads is static; any one instance
   * behaves exactly like any other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Single-root lookup: the layout id picks a case, the view's tag is checked against that case's
   * expected string, and only then is the binding built with the component and view passed through
   * unchanged. Every case either returns or throws, so no case falls through into the next one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Declared once outside the switch because all case labels share one block scope; each case
    // assigns it from view.getTag() before reading it.
    Object tag;
    // The labels must be compile-time constants for this switch to compile, and they are matched
    // by value, so their order below has no effect on which case runs.
    switch(layoutId) {
        // Each of the 46 cases repeats the same three steps for its own layout, differing only in
        // the id, the expected tag string and the binding class it builds.
        case jp.co.syvarel.app.gusto.R.layout.activity_brand_setting:
          // The tag is what ties a root view to one layout file; a view without it cannot be
          // checked, which is why the null case below stops instead of guessing.
          tag = view.getTag();
          // A missing tag raises a plain RuntimeException, while a present but different tag
          // raises IllegalArgumentException below; a caller that catches only the narrower type
          // will not catch this one.
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The literal is the receiver of equals, so a tag of any non-String type simply compares
          // false and falls through to the throw. Example: a tag of
          // "layout/activity_brand_setting_1" differs in its last character and is rejected, as is
          // any tag belonging to another layout.
          if ("layout/activity_brand_setting_0".equals(tag)) {
            // The binding receives the component and the view that was passed in; nothing is
            // inflated here, so the view given must already be the root of the named layout.
            return new ActivityBrandSettingBinding(component, view);
          }
          // The message joins the received tag by string concatenation, which calls its toString,
          // so a non-String tag appears in whatever form that method gives.
          throw new IllegalArgumentException("The tag for activity_brand_setting is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_contact_us:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_enquete:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_enquete_0".equals(tag)) {
            return new ActivityEnqueteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enquete is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_main:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_notification_history:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_notification_history_0".equals(tag)) {
            return new ActivityNotificationHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_history is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_notification_setting:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_term:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_term_0".equals(tag)) {
            return new ActivityTermBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_term is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_tpoint_term:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_tpoint_term_0".equals(tag)) {
            return new ActivityTpointTermBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tpoint_term is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_walkthrough:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_walkthrough_0".equals(tag)) {
            return new ActivityWalkthroughBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_web_view:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_brand:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The check is full-string equality, so this case does not accept the tags of
          // fragment_brand_coupon or fragment_brand_home even though those names begin with the
          // same words.
          if ("layout/fragment_brand_0".equals(tag)) {
            return new FragmentBrandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_brand_coupon:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_brand_coupon_0".equals(tag)) {
            return new FragmentBrandCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_coupon is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_brand_home:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_brand_home_0".equals(tag)) {
            return new FragmentBrandHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_home is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_brand_others:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_brand_others_0".equals(tag)) {
            return new FragmentBrandOthersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_others is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_brand_product:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_brand_product_0".equals(tag)) {
            return new FragmentBrandProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_product is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_contactus_form:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_contactus_form_0".equals(tag)) {
            return new FragmentContactusFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contactus_form is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_contactus_form_confirm:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_contactus_form_confirm_0".equals(tag)) {
            return new FragmentContactusFormConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contactus_form_confirm is invalid. Received: " + tag);
        // The class built for this id is FragmentContactusCompanyBinding, whose name does not
        // follow the layout name as in the other cases, so this case cannot be found by deriving
        // the class name from the layout name.
        case jp.co.syvarel.app.gusto.R.layout.fragment_contactus_syvarel:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_contactus_syvarel_0".equals(tag)) {
            return new FragmentContactusCompanyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contactus_syvarel is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_contactus_top:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_contactus_top_0".equals(tag)) {
            return new FragmentContactusTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contactus_top is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_contactus_tpoint:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_contactus_tpoint_0".equals(tag)) {
            return new FragmentContactusTpointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contactus_tpoint is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_coupon_description:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_coupon_description_0".equals(tag)) {
            return new FragmentCouponDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_description is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_login_description:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_login_description_0".equals(tag)) {
            return new FragmentLoginDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_description is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_setting:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_sk_brand_coupon:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_sk_brand_coupon_0".equals(tag)) {
            return new FragmentSkBrandCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sk_brand_coupon is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_sk_brand_product:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_sk_brand_product_0".equals(tag)) {
            return new FragmentSkBrandProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sk_brand_product is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.fragment_walkthrough:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // This layout shares its base word with activity_walkthrough but has its own id and tag,
          // so a view from one of them passed with the other's id reaches the throw.
          if ("layout/fragment_walkthrough_0".equals(tag)) {
            return new FragmentWalkthroughBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_brand_setting_footer:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_brand_setting_footer_0".equals(tag)) {
            return new ItemBrandSettingFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_setting_footer is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_brand_setting_header:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_brand_setting_header_0".equals(tag)) {
            return new ItemBrandSettingHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_setting_header is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_coupon_normal:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_coupon_normal_0".equals(tag)) {
            return new ItemCouponNormalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_normal is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_coupon_normal_qr:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Matching is exact, not by prefix: a view tagged "layout/item_coupon_normal_0" passed
          // with the item_coupon_normal_qr id fails this check and throws, even though the two
          // strings share most of their characters.
          if ("layout/item_coupon_normal_qr_0".equals(tag)) {
            return new ItemCouponNormalQrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_normal_qr is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_coupon_special:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_coupon_special_0".equals(tag)) {
            return new ItemCouponSpecialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_special is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_coupon_special_qr:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_coupon_special_qr_0".equals(tag)) {
            return new ItemCouponSpecialQrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_special_qr is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_home_one_column_banner:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_home_one_column_banner_0".equals(tag)) {
            return new ItemHomeOneColumnBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_one_column_banner is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_home_tile_banner:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_home_tile_banner_0".equals(tag)) {
            return new ItemHomeTileBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tile_banner is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_home_tpoint:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_home_tpoint_0".equals(tag)) {
            return new ItemHomeTpointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tpoint is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_notification_history:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_notification_history_0".equals(tag)) {
            return new ItemNotificationHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_history is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_product_category:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_product_category_0".equals(tag)) {
            return new ItemProductCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_category is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_product_detail:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_product_detail_0".equals(tag)) {
            return new ItemProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.item_product_detail_category:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_product_detail_category_0".equals(tag)) {
            return new ItemProductDetailCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_category is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.layout_header_view:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/layout_header_view_0".equals(tag)) {
            return new LayoutHeaderViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_view is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.layout_t_point_connected:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The tag keeps the resource name's underscores as layout_t_point_connected, while the
          // class is written LayoutTPointConnectedBinding; the check uses the resource form.
          if ("layout/layout_t_point_connected_0".equals(tag)) {
            return new LayoutTPointConnectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_t_point_connected is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.layout_t_point_error:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/layout_t_point_error_0".equals(tag)) {
            return new LayoutTPointErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_t_point_error is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.layout_t_point_register:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/layout_t_point_register_0".equals(tag)) {
            return new LayoutTPointRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_t_point_register is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.layout_variation:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/layout_variation_0".equals(tag)) {
            return new LayoutVariationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_variation is invalid. Received: " + tag);
        case jp.co.syvarel.app.gusto.R.layout.activity_product_detail:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        // Last case. When layoutId matches none of the 46 labels, control leaves the switch
        // without reading the view's tag at all.
        case jp.co.syvarel.app.gusto.R.layout.item_coupon_ad:
          tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_coupon_ad_0".equals(tag)) {
            return new ItemCouponAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_ad is invalid. Received: " + tag);
      }
    // Reached only for an unknown layout id. The view is never inspected, so an untagged view
    // paired with an unknown id yields null rather than an exception.
    return null;
  }

  /**
   * Multi-root overload: it ignores all three arguments and returns null on every call, so no
   * layout in this mapper is bound from an array of root views through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse of the tag check above: a tag such as "layout/activity_main_0" yields
   * R.layout.activity_main, the same id whose case in getDataBinder accepts that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 before the map is touched, so asking about an untagged view does not load
    // the lookup holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialization, which runs the
    // static block that fills the map; later calls reuse the filled map. Keys must match exactly,
    // so "layout/activity_main_1", or a tag without the "layout/" prefix, finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key becomes 0 rather than an exception, and a found Integer is auto-unboxed to
    // int. Callers get 0 for both a null and an unknown tag and cannot tell the two apart.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name by using the numeric id directly as an index into the holder's array.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are tested because the array holds one element: an id of 0 yields "_all", while
    // -1 or 1 fail the test and yield null instead of raising ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // Any id outside the array returns null, so callers must handle a missing name.
    return null;
  }

    /**
     * Holds the id-to-name table; its single entry makes 0 the only id that resolves to a name.
     */
    private static class InnerBrLookup {
    /**
     * The array's length is the upper bound tested in convertBrIdToString, so adding a name here
     * widens the accepted range by one.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }

    /**
     * Holder for the tag-to-id map. The static block builds the map when the class is first used,
     * which in this file happens only through getLayoutId.
     */
    private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 62 makes HashMap round its table up to 64 slots; with the default
     * load factor of 0.75 the resize threshold is 48, so the 46 entries below fit without
     * rehashing.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
        // There is one entry per layout handled in getDataBinder: each key is the tag string that
        // layout's case accepts and each value is its layout id. Insertion order means nothing in
        // a HashMap, and a layout added to the switch but not here would bind from a view yet map
        // its tag to 0.
        sKeys.put("layout/fragment_contactus_form_0", jp.co.syvarel.app.gusto.R.layout.fragment_contactus_form);
        sKeys.put("layout/item_home_one_column_banner_0", jp.co.syvarel.app.gusto.R.layout.item_home_one_column_banner);
        sKeys.put("layout/fragment_brand_product_0", jp.co.syvarel.app.gusto.R.layout.fragment_brand_product);
        sKeys.put("layout/item_coupon_normal_qr_0", jp.co.syvarel.app.gusto.R.layout.item_coupon_normal_qr);
        sKeys.put("layout/activity_tpoint_term_0", jp.co.syvarel.app.gusto.R.layout.activity_tpoint_term);
        sKeys.put("layout/activity_walkthrough_0", jp.co.syvarel.app.gusto.R.layout.activity_walkthrough);
        sKeys.put("layout/item_coupon_normal_0", jp.co.syvarel.app.gusto.R.layout.item_coupon_normal);
        sKeys.put("layout/fragment_sk_brand_product_0", jp.co.syvarel.app.gusto.R.layout.fragment_sk_brand_product);
        sKeys.put("layout/activity_enquete_0", jp.co.syvarel.app.gusto.R.layout.activity_enquete);
        sKeys.put("layout/item_coupon_ad_0", jp.co.syvarel.app.gusto.R.layout.item_coupon_ad);
        sKeys.put("layout/layout_t_point_error_0", jp.co.syvarel.app.gusto.R.layout.layout_t_point_error);
        sKeys.put("layout/fragment_brand_0", jp.co.syvarel.app.gusto.R.layout.fragment_brand);
        sKeys.put("layout/item_product_detail_0", jp.co.syvarel.app.gusto.R.layout.item_product_detail);
        sKeys.put("layout/layout_t_point_register_0", jp.co.syvarel.app.gusto.R.layout.layout_t_point_register);
        sKeys.put("layout/item_brand_setting_header_0", jp.co.syvarel.app.gusto.R.layout.item_brand_setting_header);
        // This key and its value follow the layout name, while the switch builds
        // FragmentContactusCompanyBinding for the same id; the map stores only the id, so the
        // class name plays no part in this lookup.
        sKeys.put("layout/fragment_contactus_syvarel_0", jp.co.syvarel.app.gusto.R.layout.fragment_contactus_syvarel);
        sKeys.put("layout/fragment_walkthrough_0", jp.co.syvarel.app.gusto.R.layout.fragment_walkthrough);
        sKeys.put("layout/fragment_contactus_top_0", jp.co.syvarel.app.gusto.R.layout.fragment_contactus_top);
        sKeys.put("layout/fragment_coupon_description_0", jp.co.syvarel.app.gusto.R.layout.fragment_coupon_description);
        sKeys.put("layout/layout_header_view_0", jp.co.syvarel.app.gusto.R.layout.layout_header_view);
        sKeys.put("layout/layout_variation_0", jp.co.syvarel.app.gusto.R.layout.layout_variation);
        sKeys.put("layout/activity_product_detail_0", jp.co.syvarel.app.gusto.R.layout.activity_product_detail);
        sKeys.put("layout/fragment_sk_brand_coupon_0", jp.co.syvarel.app.gusto.R.layout.fragment_sk_brand_coupon);
        sKeys.put("layout/fragment_setting_0", jp.co.syvarel.app.gusto.R.layout.fragment_setting);
        sKeys.put("layout/item_home_tile_banner_0", jp.co.syvarel.app.gusto.R.layout.item_home_tile_banner);
        sKeys.put("layout/activity_main_0", jp.co.syvarel.app.gusto.R.layout.activity_main);
        sKeys.put("layout/fragment_brand_others_0", jp.co.syvarel.app.gusto.R.layout.fragment_brand_others);
        sKeys.put("layout/activity_contact_us_0", jp.co.syvarel.app.gusto.R.layout.activity_contact_us);
        sKeys.put("layout/activity_term_0", jp.co.syvarel.app.gusto.R.layout.activity_term);
        sKeys.put("layout/activity_notification_setting_0", jp.co.syvarel.app.gusto.R.layout.activity_notification_setting);
        sKeys.put("layout/layout_t_point_connected_0", jp.co.syvarel.app.gusto.R.layout.layout_t_point_connected);
        sKeys.put("layout/activity_web_view_0", jp.co.syvarel.app.gusto.R.layout.activity_web_view);
        sKeys.put("layout/item_brand_setting_footer_0", jp.co.syvarel.app.gusto.R.layout.item_brand_setting_footer);
        sKeys.put("layout/activity_notification_history_0", jp.co.syvarel.app.gusto.R.layout.activity_notification_history);
        sKeys.put("layout/item_coupon_special_0", jp.co.syvarel.app.gusto.R.layout.item_coupon_special);
        sKeys.put("layout/fragment_contactus_form_confirm_0", jp.co.syvarel.app.gusto.R.layout.fragment_contactus_form_confirm);
        sKeys.put("layout/item_coupon_special_qr_0", jp.co.syvarel.app.gusto.R.layout.item_coupon_special_qr);
        sKeys.put("layout/item_product_category_0", jp.co.syvarel.app.gusto.R.layout.item_product_category);
        sKeys.put("layout/item_notification_history_0", jp.co.syvarel.app.gusto.R.layout.item_notification_history);
        sKeys.put("layout/item_product_detail_category_0", jp.co.syvarel.app.gusto.R.layout.item_product_detail_category);
        sKeys.put("layout/fragment_brand_coupon_0", jp.co.syvarel.app.gusto.R.layout.fragment_brand_coupon);
        sKeys.put("layout/fragment_contactus_tpoint_0", jp.co.syvarel.app.gusto.R.layout.fragment_contactus_tpoint);
        sKeys.put("layout/item_home_tpoint_0", jp.co.syvarel.app.gusto.R.layout.item_home_tpoint);
        sKeys.put("layout/fragment_brand_home_0", jp.co.syvarel.app.gusto.R.layout.fragment_brand_home);
        sKeys.put("layout/fragment_login_description_0", jp.co.syvarel.app.gusto.R.layout.fragment_login_description);
        // Last entry. A second put with an existing key would overwrite the first without warning,
        // so a repeated tag string would keep only the later id.
        sKeys.put("layout/activity_brand_setting_0", jp.co.syvarel.app.gusto.R.layout.activity_brand_setting);
    }
  }
}
