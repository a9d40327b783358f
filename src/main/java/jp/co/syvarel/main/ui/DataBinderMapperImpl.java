/*
 * Resolves the main-screen layouts, activity_main and view_top_oneday_coupon, to their
 * ViewDataBinding classes. activity_main has two resource variants that share one resource id and
 * one local number, so getDataBinder tells them apart by the root view's tag. The default tag
 * builds ActivityMainBinding, and the sw360dp tag builds ActivityMainSw360dpBinding. getLayoutId
 * maps either tag back to the same resource id, and collectDependencies lists the eleven mappers
 * that cover other feature areas.
 */
package jp.co.syvarel.main.ui;

import main.ActivityMainBinding;
import main.ActivityMainSw360dpBinding;
import main.ViewTopOnedayCouponBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Two entries even though there are three tags, because both activity_main variants share the
     * same resource id.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        int uid = 1;
        // activity_main gets local 1 and view_top_oneday_coupon gets local 2, which matches the
        // two branches in getDataBinder.
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.activity_main, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.view_top_oneday_coupon, uid++);
    }

    /** Lookup of layout ids by view tag. */
    public static final class MainLayoutTags {
        /** The tag to layout id map. */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(3);

        static {
            tagToLayoutId.put("layout/activity_main_0", jp.co.syvarel.app.gusto.R.layout.activity_main);
            // A second tag for the same layout id, so getLayoutId returns R.layout.activity_main
            // for either variant.
            tagToLayoutId.put("layout-sw360dp/activity_main_0",
                jp.co.syvarel.app.gusto.R.layout.activity_main);
            tagToLayoutId.put("layout/view_top_oneday_coupon_0",
                jp.co.syvarel.app.gusto.R.layout.view_top_oneday_coupon);
        }
    }

    /** @return The included data binder mappers. */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 11 matches the mappers added below; a new list is built on each call, in this
        // order.
        final List<DataBinderMapper> result = new ArrayList<>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.account.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.badge.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.campaign.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.coupon.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.launcher.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.orderly.ui.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.store.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * @param component {@link DataBindingComponent}
     * @param view {@link android.view.View}
     * @param layoutId Layout id
     * @return {@link ViewDataBinding}
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Zero means the id is not registered here, and the final null leaves the layout to
        // another mapper.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                if(localizedLayoutId == 1) {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view, component);
                    }

                    // Same local number 1 but a different tag: a view inflated from the sw360dp
                    // variant gets its own binding class.
                    if("layout-sw360dp/activity_main_0".equals(tag)) {
                        return new ActivityMainSw360dpBinding(view, component);
                    }

                    // Neither activity_main tag matched, so the method throws rather than binding
                    // an unexpected variant.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                } else if(localizedLayoutId == 2) {
                    if("layout/view_top_oneday_coupon_0".equals(tag)) {
                        return new ViewTopOnedayCouponBinding(view, component);
                    }

                    throw new IllegalArgumentException("The tag for view_top_oneday_coupon is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unregistered ids, since locals 1 and 2 both return or throw.
        return null;
    }

    /**
     * @param component {@link DataBindingComponent}
     * @param view {@link android.view.View}s
     * @param layoutId Layout id
     * @return {@link ViewDataBinding}
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] view, final int layoutId) {
        if(view.length == 0) {
            return null;
        }

        final int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; unless that tag is null, this overload returns
            // null for registered and unregistered layouts alike.
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * @param tag View tag
     * @return Id
     */
    @Override
    public final int getLayoutId(final String tag) {
        if(tag == null) {
            return 0;
        }

        // "layout-sw360dp/activity_main_0" and "layout/activity_main_0" both give
        // R.layout.activity_main; unknown tags give 0.
        final Integer id = MainLayoutTags.tagToLayoutId.get(tag);
        int result = 0;
        if(id != null) {
            result = id;
        }
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
