/*
 * Maps the activity_launcher layout to its ViewDataBinding for Android data binding. A layout
 * resource id is first turned into a local number (1 here) through layoutIds. getDataBinder then
 * checks the root view's tag against "layout/activity_launcher_0" before it builds
 * ActivityLauncherBinding. getLayoutId does the reverse lookup, from tag to resource id, and the
 * mappers returned by collectDependencies cover layouts this class does not register.
 */
package jp.co.syvarel.launcher.ui;

import launcher.ActivityLauncherBinding;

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
     * Maps each resource id to a local number; a key that was never put reads as 0, which both
     * getDataBinder overloads treat as "not registered here".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        int uid = 1;
        // The post-increment stores 1 for activity_launcher and leaves uid at 2; local numbers
        // start at 1 so that 0 can mean absent.
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.activity_launcher, uid++);
    }

    /** Lookup of layout ids by view tag. */
    public static final class LauncherLayoutTags {
        /** The tag to layout id map. */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(1);

        static {
            tagToLayoutId.put("layout/activity_launcher_0", jp.co.syvarel.app.gusto.R.layout.activity_launcher);
        }
    }

    /** @return The included data binder mappers. */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A fresh list is built on each call, holding four mappers in this fixed order.
        final List<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
        result.add(new jp.co.syvarel.smile.point.usecase.DataBinderMapperImpl());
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
        // Zero means the layout id is not registered here, so control falls through to the final
        // null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                if(localizedLayoutId == 1) {
                    if("layout/activity_launcher_0".equals(tag)) {
                        return new ActivityLauncherBinding(view, component);
                    }

                    // The tag is present but is not the expected string, so the method throws
                    // instead of returning null, and the view is never bound with this class.
                    throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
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
        // An empty array yields null before view[0] is read.
        if(view.length == 0) {
            return null;
        }

        // Only the first view's tag is checked: a registered layout with a null tag throws, and
        // every other path ends with null.
        final int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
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

        // An unknown tag gives null from the map and so 0 here, while "layout/activity_launcher_0"
        // returns R.layout.activity_launcher.
        final Integer id = LauncherLayoutTags.tagToLayoutId.get(tag);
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
