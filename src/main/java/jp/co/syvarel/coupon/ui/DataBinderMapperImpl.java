/*
 * Resolves inflated layouts of the coupon screens to their ViewDataBinding classes, and maps tag
 * strings back to layout ids. getDataBinder does a two-step lookup. The static layoutIds table
 * first turns an R.layout id into an index from 1 to 49. The switch on that index then constructs
 * the binding only if the view's root tag equals one exact string, such as "layout/item_fair_0".
 * LayoutTags holds the reverse table for getLayoutId, keyed by those same strings, and
 * collectDependencies returns the mappers of other modules so the library can consult them too.
 */
package jp.co.syvarel.coupon.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

import app.databinding3.BrandCouponBinding2;
import app.databinding3.CouponItemBinding;
import app.databinding3.CouponStatusBindingImpl;
import app.databinding3.ActionButtonBindingImpl;
import app.databinding3.CardActionBinding;
import app.databinding3.CouponItemBinding3;
import app.databinding3.BannerBinding;
import app.databinding3.CouponBasketBinding;
import app.databinding3.CouponTicketBinding;
import app.databinding3.CampaignBindingImpl;
import app.databinding3.BrandIconListBinding;
import app.databinding3.CouponDetailBinding2;
import app.databinding3.CampaignCouponViewBinding;
import app.databinding3.CouponTicketNumberBindingImpl;
import app.databinding3.CouponItemBindingImpl;
import app.databinding3.CouponBrandListBinding;
import app.databinding3.PopupCardBinding;
import app.databinding3.CouponItemBinding5;
import app.databinding3.OtherBrandSectionBinding;
import app.databinding3.BrandItemBinding;
import app.databinding3.CouponListBinding;
import app.databinding3.SpecialCouponBinding;
import app.databinding3.StoreCouponBinding;
import app.databinding3.TitleButtonBinding;
import app.databinding3.CouponFragmentBinding;
import app.databinding3.PointCardBinding;
import app.databinding3.FairItemBinding;
import app.databinding3.CouponTopBinding;
import app.databinding3.CouponCarouselBinding;
import app.databinding3.BrandImageBinding;
import app.databinding3.BrandButtonBinding;
import app.databinding3.CouponBannerBinding;
import app.databinding3.StoreCardBinding;
import app.databinding3.BrandImageBinding2;
import app.databinding3.IconBinding;
import app.databinding3.TitleBinding;
import app.databinding3.CouponBasketBinding2;
import app.databinding3.BrandHeaderBinding2;
import app.databinding3.CouponNoCouponBinding;
import app.databinding3.PagerLayoutBinding;
import app.databinding3.DualImageButtonBinding;
import app.databinding3.CouponOrderTextBinding;
import app.databinding3.IconBinding2;
import app.databinding3.ImageCardBinding;
import app.databinding3.CouponSearchBinding;
import app.databinding3.CouponItemBinding6;
import app.databinding3.CardItemBinding;
import app.databinding3.SimpleLayoutBinding;
import app.databinding3.TabIndicatorBinding;

/**
 * Every method here is final or returns a constant and the class declares no instance fields, so
 * all lookups go through the two static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a key it does not hold, so the indices start at 1 and 0
     * means the layout is not handled here. The initial capacity of 49 equals the number of
     * entries put below. Example: R.layout.item_fair maps to 20, which selects case 20 in
     * getDataBinder.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(49);
    static {
        // Each index here must equal a case label in the switch of getDataBinder, and each layout
        // also needs a matching tag string in LayoutTags. Adding a layout means touching all three
        // places, or getDataBinder and getLayoutId will disagree about it.
        layoutIds.put(R.layout.activity_brand_coupon, 1);
        layoutIds.put(R.layout.activity_coupon_basket, 2);
        layoutIds.put(R.layout.activity_coupon_detail, 3);
        layoutIds.put(R.layout.fragment_brand_tab, 4);
        layoutIds.put(R.layout.fragment_coupon, 5);
        layoutIds.put(R.layout.fragment_coupon_basket_brand, 6);
        layoutIds.put(R.layout.fragment_home, 7);
        layoutIds.put(R.layout.item_banner, 8);
        layoutIds.put(R.layout.item_coupon_basket, 9);
        layoutIds.put(R.layout.item_coupon_basket_brand_empty, 10);
        layoutIds.put(R.layout.item_coupon_basket_checkout_text, 11);
        layoutIds.put(R.layout.item_coupon_basket_empty, 12);
        layoutIds.put(R.layout.item_coupon_basket_text, 13);
        layoutIds.put(R.layout.item_coupon_basket_use_at_cash_register_text, 14);
        layoutIds.put(R.layout.item_coupon_brand, 15);
        layoutIds.put(R.layout.item_coupon_campaign, 16);
        layoutIds.put(R.layout.item_coupon_category, 17);
        layoutIds.put(R.layout.item_coupon_special, 18);
        layoutIds.put(R.layout.item_coupons_header, 19);
        layoutIds.put(R.layout.item_fair, 20);
        layoutIds.put(R.layout.item_fair_title, 21);
        layoutIds.put(R.layout.item_header_medium, 22);
        layoutIds.put(R.layout.item_other_brand, 23);
        layoutIds.put(R.layout.item_point_card_button, 24);
        layoutIds.put(R.layout.item_pointcard_registration_button, 25);
        layoutIds.put(R.layout.item_rpoint_card_button, 26);
        layoutIds.put(R.layout.item_store_coupon_all_button, 27);
        layoutIds.put(R.layout.item_top_banner, 28);
        layoutIds.put(R.layout.item_top_brand, 29);
        layoutIds.put(R.layout.item_top_campaign, 30);
        layoutIds.put(R.layout.item_top_location_announce, 31);
        layoutIds.put(R.layout.item_top_other, 32);
        layoutIds.put(R.layout.item_top_special, 33);
        layoutIds.put(R.layout.item_tpoint_card_button, 34);
        layoutIds.put(R.layout.view_banner, 35);
        layoutIds.put(R.layout.view_brand_coupon_toolbar, 36);
        layoutIds.put(R.layout.view_brand_coupon_toolbar_without_store, 37);
        layoutIds.put(R.layout.view_campaign_coupon, 38);
        layoutIds.put(R.layout.view_coupon_onetime_used_image, 39);
        layoutIds.put(R.layout.view_coupon_price, 40);
        layoutIds.put(R.layout.view_coupon_price_vertical, 41);
        layoutIds.put(R.layout.view_coupon_ticket, 42);
        layoutIds.put(R.layout.view_coupon_ticket_action, 43);
        layoutIds.put(R.layout.view_coupon_ticket_number, 44);
        layoutIds.put(R.layout.view_member_coupon_image, 45);
        layoutIds.put(R.layout.view_near_store, 46);
        layoutIds.put(R.layout.view_special_coupon, 47);
        layoutIds.put(R.layout.view_tab_coupon_basket_brand, 48);
        // The highest index, 49, is also the last case of the switch. A layout added here with
        // index 50 would pass the check in getDataBinder but match no case, and would end in
        // return null.
        layoutIds.put(R.layout.view_tab_coupon_brand, 49);
    }

    /**
     * Builds the binding for a single root view. The layout id is translated through layoutIds,
     * and the view's tag is then checked against the one string this layout is expected to carry.
     * Only an exact match constructs the binding from the given view and component.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An index of 0 means the layout id is absent from layoutIds. The tag is not read then,
        // and the method ends in return null.
        if(localizedLayoutId > 0) {
            // The tag is read only for mapped layouts. A view with no tag raises a
            // RuntimeException here before any case is tried, rather than the per-layout
            // IllegalArgumentException below.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so no case can fall through to
            // the next and no break is needed. The string compare is called on the literal, so a
            // tag of any type is accepted, and a non-String tag simply fails the match and lands
            // in the throw with its value in the message.
            switch(localizedLayoutId) {
                case  1: {
                    // Trace: a view inflated from activity_brand_coupon with the tag
                    // "layout/activity_brand_coupon_0" gets index 1 from layoutIds, passes this
                    // compare and receives a BrandCouponBinding2. The same layout with any other
                    // tag string throws below.
                    if("layout/activity_brand_coupon_0".equals(tag)) {
                        return new BrandCouponBinding2(view, mapper);
                    }
                    // The message names the expected layout and appends the received tag through
                    // string concatenation, so the tag's toString value shows what the view
                    // actually carried.
                    throw new IllegalArgumentException("The tag for activity_brand_coupon is invalid. Received: " + tag);
                }
                // activity_coupon_basket here gives CouponBasketBinding, while the list row
                // item_coupon_basket in case 9 gives CouponBasketBinding2. Because the names are
                // close, check the case number when editing either one.
                case  2: {
                    if("layout/activity_coupon_basket_0".equals(tag)) {
                        return new CouponBasketBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for activity_coupon_basket is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_coupon_detail_0".equals(tag)) {
                        return new CouponDetailBinding2(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_brand_tab_0".equals(tag)) {
                        return new CouponBrandListBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for fragment_brand_tab is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_coupon_0".equals(tag)) {
                        return new CouponFragmentBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
                }
                // fragment_coupon_basket_brand is bound with CouponListBinding, and
                // fragment_brand_tab in case 4 with CouponBrandListBinding.
                case  6: {
                    if("layout/fragment_coupon_basket_brand_0".equals(tag)) {
                        return new CouponListBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coupon_basket_brand is invalid. Received: " + tag);
                }
                // fragment_home is bound with CouponTopBinding. The pairing of layouts to classes
                // in this switch does not follow their names, so find a layout's binding by its
                // case rather than by the class name.
                case  7: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new CouponTopBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/item_banner_0".equals(tag)) {
                        return new CouponBannerBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/item_coupon_basket_0".equals(tag)) {
                        return new CouponBasketBinding2(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/item_coupon_basket_brand_empty_0".equals(tag)) {
                        return new CouponNoCouponBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket_brand_empty is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/item_coupon_basket_checkout_text_0".equals(tag)) {
                        return new CouponOrderTextBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket_checkout_text is invalid. Received: " + tag);
                }
                // item_coupon_basket_empty yields CouponSearchBinding, while
                // item_coupon_basket_brand_empty in case 10 yields CouponNoCouponBinding. The two
                // layouts have separate tags and separate bindings.
                case  12: {
                    if("layout/item_coupon_basket_empty_0".equals(tag)) {
                        return new CouponSearchBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket_empty is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/item_coupon_basket_text_0".equals(tag)) {
                        return new SimpleLayoutBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket_text is invalid. Received: " + tag);
                }
                // The cash-register text row uses CouponStatusBindingImpl, while the other basket
                // text rows, cases 11 and 13, use CouponOrderTextBinding and SimpleLayoutBinding.
                case  14: {
                    if("layout/item_coupon_basket_use_at_cash_register_text_0".equals(tag)) {
                        return new CouponStatusBindingImpl(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_basket_use_at_cash_register_text is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/item_coupon_brand_0".equals(tag)) {
                        return new CouponItemBinding3(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_brand is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/item_coupon_campaign_0".equals(tag)) {
                        // Every constructor in this switch, the Impl classes included, takes the
                        // view first and the component second, the reverse of this method's
                        // parameter order.
                        return new CampaignBindingImpl(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_campaign is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/item_coupon_category_0".equals(tag)) {
                        return new CouponItemBindingImpl(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_category is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/item_coupon_special_0".equals(tag)) {
                        return new CouponItemBinding5(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_special is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/item_coupons_header_0".equals(tag)) {
                        return new TitleButtonBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_coupons_header is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/item_fair_0".equals(tag)) {
                        return new FairItemBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_fair is invalid. Received: " + tag);
                }
                // item_fair_title is bound with BrandButtonBinding, not with the FairItemBinding
                // of case 20. The two fair layouts carry different tags, which differ by _title.
                case  21: {
                    if("layout/item_fair_title_0".equals(tag)) {
                        return new BrandButtonBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_fair_title is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/item_header_medium_0".equals(tag)) {
                        return new TitleBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_header_medium is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/item_other_brand_0".equals(tag)) {
                        return new BrandItemBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_other_brand is invalid. Received: " + tag);
                }
                // The three card-button layouts in cases 24, 26 and 34 each map to a different
                // class: DualImageButtonBinding, CardItemBinding and PointCardBinding.
                case  24: {
                    if("layout/item_point_card_button_0".equals(tag)) {
                        return new DualImageButtonBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_point_card_button is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/item_pointcard_registration_button_0".equals(tag)) {
                        return new ImageCardBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_pointcard_registration_button is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/item_rpoint_card_button_0".equals(tag)) {
                        return new CardItemBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_rpoint_card_button is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/item_store_coupon_all_button_0".equals(tag)) {
                        return new ActionButtonBindingImpl(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_store_coupon_all_button is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/item_top_banner_0".equals(tag)) {
                        return new BannerBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_banner is invalid. Received: " + tag);
                }
                // item_top_brand gives BrandIconListBinding, item_other_brand in case 23 gives
                // BrandItemBinding, and item_top_other in case 32 gives OtherBrandSectionBinding.
                case  29: {
                    if("layout/item_top_brand_0".equals(tag)) {
                        return new BrandIconListBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_brand is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/item_top_campaign_0".equals(tag)) {
                        return new CampaignCouponViewBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_campaign is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/item_top_location_announce_0".equals(tag)) {
                        return new PopupCardBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_location_announce is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/item_top_other_0".equals(tag)) {
                        return new OtherBrandSectionBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_other is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/item_top_special_0".equals(tag)) {
                        return new SpecialCouponBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_top_special is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/item_tpoint_card_button_0".equals(tag)) {
                        return new PointCardBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for item_tpoint_card_button is invalid. Received: " + tag);
                }
                // view_banner here, item_banner in case 8 and item_top_banner in case 28 are
                // distinct layouts with distinct bindings: CouponCarouselBinding,
                // CouponBannerBinding and BannerBinding.
                case  35: {
                    if("layout/view_banner_0".equals(tag)) {
                        return new CouponCarouselBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
                }
                // The two toolbar layouts, with and without store, are separate entries: case 36
                // gives StoreCardBinding and case 37 gives BrandHeaderBinding2.
                case  36: {
                    if("layout/view_brand_coupon_toolbar_0".equals(tag)) {
                        return new StoreCardBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_brand_coupon_toolbar is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/view_brand_coupon_toolbar_without_store_0".equals(tag)) {
                        return new BrandHeaderBinding2(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_brand_coupon_toolbar_without_store is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/view_campaign_coupon_0".equals(tag)) {
                        return new PagerLayoutBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_campaign_coupon is invalid. Received: " + tag);
                }
                // The two image views, view_coupon_onetime_used_image here and
                // view_member_coupon_image in case 45, use IconBinding2 and IconBinding.
                case  39: {
                    if("layout/view_coupon_onetime_used_image_0".equals(tag)) {
                        return new IconBinding2(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_onetime_used_image is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/view_coupon_price_0".equals(tag)) {
                        return new CouponItemBinding6(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_price is invalid. Received: " + tag);
                }
                // view_coupon_price and view_coupon_price_vertical, in cases 40 and 41, map to
                // CouponItemBinding6 and CouponItemBinding respectively.
                case  41: {
                    if("layout/view_coupon_price_vertical_0".equals(tag)) {
                        return new CouponItemBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_price_vertical is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/view_coupon_ticket_0".equals(tag)) {
                        return new CouponTicketBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_ticket is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/view_coupon_ticket_action_0".equals(tag)) {
                        return new CardActionBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_ticket_action is invalid. Received: " + tag);
                }
                // Cases 42 to 44 cover view_coupon_ticket, view_coupon_ticket_action and
                // view_coupon_ticket_number. They are bound with CouponTicketBinding,
                // CardActionBinding and CouponTicketNumberBindingImpl.
                case  44: {
                    if("layout/view_coupon_ticket_number_0".equals(tag)) {
                        return new CouponTicketNumberBindingImpl(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_coupon_ticket_number is invalid. Received: " + tag);
                }
                case  45: {
                    if("layout/view_member_coupon_image_0".equals(tag)) {
                        return new IconBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_member_coupon_image is invalid. Received: " + tag);
                }
                case  46: {
                    if("layout/view_near_store_0".equals(tag)) {
                        return new StoreCouponBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_near_store is invalid. Received: " + tag);
                }
                // view_special_coupon is bound with TabIndicatorBinding, while item_top_special in
                // case 33 uses SpecialCouponBinding.
                case  47: {
                    if("layout/view_special_coupon_0".equals(tag)) {
                        return new TabIndicatorBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_special_coupon is invalid. Received: " + tag);
                }
                // The two tab layouts, cases 48 and 49, use BrandImageBinding and
                // BrandImageBinding2.
                case  48: {
                    if("layout/view_tab_coupon_basket_brand_0".equals(tag)) {
                        return new BrandImageBinding(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_tab_coupon_basket_brand is invalid. Received: " + tag);
                }
                // This is the last case, and its index equals the highest value in layoutIds, so
                // every index the static block puts is covered by a case.
                case  49: {
                    if("layout/view_tab_coupon_brand_0".equals(tag)) {
                        return new BrandImageBinding2(view, mapper);
                    }
                    throw new IllegalArgumentException("The tag for view_tab_coupon_brand is invalid. Received: " + tag);
                }
            }
        }
        // With layoutIds as filled above, every stored index has a case that returns or throws.
        // This line is therefore reached only when layoutId is not in the table.
        return null;
    }

    /**
     * Overload for layouts inflated as several root views. It returns null for an empty array, and
     * for a mapped layout it requires the first view to carry a tag. After that check it returns
     * null in every case, so this method builds no binding for any layout listed here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked; the other views in the array are not read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its R.layout id, through LayoutTags. A null tag or a
     * tag not in the map both yield 0, and the explicit null test on tmpVal keeps the unboxing to
     * int from throwing NullPointerException. Example: "layout/view_banner_0" returns
     * R.layout.view_banner, while "layout/view_banner_1" returns 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reading LayoutTags.layoutTags initializes the nested class if it has not been
        // initialized yet, so its static block fills the map before this get runs.
        Integer tmpVal = LayoutTags.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds a new list on every call, holding one mapper per dependent module, eight in all,
     * which matches the initial capacity. The first is the library's baseAdapters mapper and the
     * rest come from the app's other packages. Because each call returns a fresh ArrayList, a
     * caller may change it without affecting later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.account.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.point.card.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.smile.point.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder for the tag-to-layout map. Its keys are the same strings that getDataBinder
     * compares against, each ending in _0, and its values are the R.layout ids that layoutIds uses
     * as keys. Keeping the two tables in step is what lets getLayoutId and getDataBinder agree on
     * which layouts exist.
     */
    public static final class LayoutTags {
        /**
         * Sized for the 49 tags put below. Lookup uses exact string equality, so a tag with a
         * different suffix or letter case is not found.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(49);
        static {
            // Example entry: the tag "layout/activity_brand_coupon_0" maps to
            // R.layout.activity_brand_coupon, which layoutIds turns into index 1, the first case
            // of getDataBinder.
            layoutTags.put("layout/activity_brand_coupon_0", R.layout.activity_brand_coupon);
            layoutTags.put("layout/activity_coupon_basket_0", R.layout.activity_coupon_basket);
            layoutTags.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
            layoutTags.put("layout/fragment_brand_tab_0", R.layout.fragment_brand_tab);
            layoutTags.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
            layoutTags.put("layout/fragment_coupon_basket_brand_0", R.layout.fragment_coupon_basket_brand);
            layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutTags.put("layout/item_banner_0", R.layout.item_banner);
            layoutTags.put("layout/item_coupon_basket_0", R.layout.item_coupon_basket);
            layoutTags.put("layout/item_coupon_basket_brand_empty_0", R.layout.item_coupon_basket_brand_empty);
            layoutTags.put("layout/item_coupon_basket_checkout_text_0", R.layout.item_coupon_basket_checkout_text);
            layoutTags.put("layout/item_coupon_basket_empty_0", R.layout.item_coupon_basket_empty);
            layoutTags.put("layout/item_coupon_basket_text_0", R.layout.item_coupon_basket_text);
            layoutTags.put("layout/item_coupon_basket_use_at_cash_register_text_0", R.layout.item_coupon_basket_use_at_cash_register_text);
            layoutTags.put("layout/item_coupon_brand_0", R.layout.item_coupon_brand);
            layoutTags.put("layout/item_coupon_campaign_0", R.layout.item_coupon_campaign);
            layoutTags.put("layout/item_coupon_category_0", R.layout.item_coupon_category);
            layoutTags.put("layout/item_coupon_special_0", R.layout.item_coupon_special);
            layoutTags.put("layout/item_coupons_header_0", R.layout.item_coupons_header);
            layoutTags.put("layout/item_fair_0", R.layout.item_fair);
            layoutTags.put("layout/item_fair_title_0", R.layout.item_fair_title);
            layoutTags.put("layout/item_header_medium_0", R.layout.item_header_medium);
            layoutTags.put("layout/item_other_brand_0", R.layout.item_other_brand);
            layoutTags.put("layout/item_point_card_button_0", R.layout.item_point_card_button);
            layoutTags.put("layout/item_pointcard_registration_button_0", R.layout.item_pointcard_registration_button);
            layoutTags.put("layout/item_rpoint_card_button_0", R.layout.item_rpoint_card_button);
            layoutTags.put("layout/item_store_coupon_all_button_0", R.layout.item_store_coupon_all_button);
            layoutTags.put("layout/item_top_banner_0", R.layout.item_top_banner);
            layoutTags.put("layout/item_top_brand_0", R.layout.item_top_brand);
            layoutTags.put("layout/item_top_campaign_0", R.layout.item_top_campaign);
            layoutTags.put("layout/item_top_location_announce_0", R.layout.item_top_location_announce);
            layoutTags.put("layout/item_top_other_0", R.layout.item_top_other);
            layoutTags.put("layout/item_top_special_0", R.layout.item_top_special);
            layoutTags.put("layout/item_tpoint_card_button_0", R.layout.item_tpoint_card_button);
            layoutTags.put("layout/view_banner_0", R.layout.view_banner);
            layoutTags.put("layout/view_brand_coupon_toolbar_0", R.layout.view_brand_coupon_toolbar);
            layoutTags.put("layout/view_brand_coupon_toolbar_without_store_0", R.layout.view_brand_coupon_toolbar_without_store);
            layoutTags.put("layout/view_campaign_coupon_0", R.layout.view_campaign_coupon);
            layoutTags.put("layout/view_coupon_onetime_used_image_0", R.layout.view_coupon_onetime_used_image);
            layoutTags.put("layout/view_coupon_price_0", R.layout.view_coupon_price);
            layoutTags.put("layout/view_coupon_price_vertical_0", R.layout.view_coupon_price_vertical);
            layoutTags.put("layout/view_coupon_ticket_0", R.layout.view_coupon_ticket);
            layoutTags.put("layout/view_coupon_ticket_action_0", R.layout.view_coupon_ticket_action);
            layoutTags.put("layout/view_coupon_ticket_number_0", R.layout.view_coupon_ticket_number);
            layoutTags.put("layout/view_member_coupon_image_0", R.layout.view_member_coupon_image);
            layoutTags.put("layout/view_near_store_0", R.layout.view_near_store);
            layoutTags.put("layout/view_special_coupon_0", R.layout.view_special_coupon);
            layoutTags.put("layout/view_tab_coupon_basket_brand_0", R.layout.view_tab_coupon_basket_brand);
            layoutTags.put("layout/view_tab_coupon_brand_0", R.layout.view_tab_coupon_brand);
        }
    }

    /**
     * localId is ignored and null is returned for any value, so no id resolves to a name through
     * this mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
