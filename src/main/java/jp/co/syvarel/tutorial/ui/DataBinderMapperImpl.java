/*
 * Data-binding mapper for the tutorial module's seven layouts. Two static tables are filled in the
 * same order: TagToLayoutMap maps each "layout/<name>_0" tag to its resource id, and layoutIds
 * maps each resource id to a dense index from 1 to 7. getDataBinder goes from resource id to index
 * to switch case, verifies the root view's tag and constructs the matching binding class.
 * getLayoutId answers the reverse lookup, from tag to resource id. collectDependencies supplies
 * three other mappers for layouts this one does not know.
 */
package jp.co.syvarel.tutorial.ui;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.FabSettingsBinding;
import app.binding.TabbedMainFullBinding;
import app.binding.ViewPagerFabBinding;
import app.binding.TabbedBaseFullBinding;
import app.binding.TabbedPagerFullBinding;
import app.binding.LottieTextFullBinding;
import app.binding.ImageTextFullBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;


public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    // Maps layout tags to layout resource ids.
    public static final class TagToLayoutMap {
        /**
         * The initial capacity of 7 matches the entries below. A new layout needs an entry here, a
         * matching index in layoutIds and a case in the getDataBinder switch.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(7);
        static {
            tagToLayoutId.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
            tagToLayoutId.put("layout/activity_tuto_new_ec_0", R.layout.activity_tuto_new_ec);
            tagToLayoutId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
            tagToLayoutId.put("layout/activity_tutorial_syvarel_point_0", R.layout.activity_tutorial_syvarel_point);
            tagToLayoutId.put("layout/activity_tutotakeoutrial_0", R.layout.activity_tutotakeoutrial);
            tagToLayoutId.put("layout/item_tutorial_0", R.layout.item_tutorial);
            tagToLayoutId.put("layout/item_tutorial_pic_0", R.layout.item_tutorial_pic);
        }
    }
    static {
        // Indices must be positive and distinct, since get returns 0 for unknown ids and the
        // switch in getDataBinder dispatches on these exact numbers.
        final SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_notification_setting, 1);
        layoutIds.put(R.layout.activity_tuto_new_ec, 2);
        layoutIds.put(R.layout.activity_tutorial, 3);
        layoutIds.put(R.layout.activity_tutorial_syvarel_point, 4);
        layoutIds.put(R.layout.activity_tutotakeoutrial, 5);
        layoutIds.put(R.layout.item_tutorial, 6);
        layoutIds.put(R.layout.item_tutorial_pic, 7);
    }
    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // Example: R.layout.item_tutorial gives 6, so case 6 requires the tag
        // "layout/item_tutorial_0" and returns a LottieTextFullBinding. An id from another module
        // gives 0 and returns null here.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A known layout whose root view carries no tag is reported as an error rather than passed
        // on as null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, the same one stored for that layout in
        // TagToLayoutMap. The default case covers any index without a case and returns null.
        switch (value) {
            default: {
                return null;
            }
            case 7: {
                // Any other tag throws, with the received value in the message, instead of falling
                // through to another case.
                if ("layout/item_tutorial_pic_0".equals(tag)) {
                    return new ImageTextFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_tutorial_pic is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/item_tutorial_0".equals(tag)) {
                    return new LottieTextFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_tutotakeoutrial_0".equals(tag)) {
                    return new TabbedPagerFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_tutotakeoutrial is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_tutorial_syvarel_point_0".equals(tag)) {
                    return new TabbedBaseFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_tutorial_syvarel_point is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_tutorial_0".equals(tag)) {
                    return new ViewPagerFabBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_tuto_new_ec_0".equals(tag)) {
                    return new TabbedMainFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_tuto_new_ec is invalid. Received: " + tag);
            }
            case 1: {
                if ("layout/activity_notification_setting_0".equals(tag)) {
                    return new FabSettingsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
            }
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int layoutId) {
        // Never returns a binding for several root views. It gives null for an empty array, an
        // unregistered layout or a tagged first view, and throws only when a registered layout's
        // first view is untagged.
        if (array.length == 0 || DataBinderMapperImpl.layoutIds.get(layoutId) <= 0 || array[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(final String s) {
        // Null and unmapped tags both yield 0, the same value that means "unknown" in layoutIds.
        if (s == null) {
            return 0;
        }
        final Integer n = TagToLayoutMap.tagToLayoutId.get(s);
        int intValue;
        if (n == null) {
            intValue = 0;
        }
        else {
            intValue = n;
        }
        return intValue;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // this module declares no BR ids of its own
        return null;
    }
}
