/*
 * Maps the single activity_maintenance layout to ActivityMaintenanceBinding. layoutIds turns the
 * resource id into local number 1. getDataBinder requires the root view's tag to be exactly
 * "layout/activity_maintenance_0" before it constructs the binding, and getLayoutId turns a tag
 * back into the resource id. collectDependencies names three other mappers.
 */
package jp.co.syvarel.maintenance.ui;

import maintenance.ActivityMaintenanceBinding;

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
     * Any id not put here reads as 0, which both getDataBinder overloads treat as unregistered.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        int uid = 1;
        // uid++ assigns 1, and the == 1 branch in getDataBinder depends on this value.
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.activity_maintenance, uid++);
    }

    /** Lookup of layout ids by view tag. */
    public static final class MaintenanceLayoutTags {

        /** The tag to layout id map. */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(1);

        static {
            tagToLayoutId.put("layout/activity_maintenance_0",
                jp.co.syvarel.app.gusto.R.layout.activity_maintenance);
        }
    }

    /** @return The included data binder mappers. */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Three mappers, built fresh on each call.
        final List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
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
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout without a tag cannot be checked against the expected tag, so
                // the method throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            } else {
                if(localizedLayoutId == 1) {
                    if("layout/activity_maintenance_0".equals(tag)) {
                        return new ActivityMaintenanceBinding(view, component);
                    }

                    // A wrong tag also throws, for example a tag from another layout passed with
                    // this layout id.
                    throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
                }
            }
        }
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
        // An empty array gives null without reading view[0].
        if(view.length == 0) {
            return null;
        }

        final int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only view[0]'s tag is inspected, and once it passes the null check the method
            // returns null in every case.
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

        // A null or unknown tag gives 0, while "layout/activity_maintenance_0" gives
        // R.layout.activity_maintenance.
        final Integer id = MaintenanceLayoutTags.tagToLayoutId.get(tag);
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
