/*
 * Data-binding mapper for a module with a single layout, activity_force_update, stored as index 1
 * in layoutIds and as tag "layout/activity_force_update_0" in TagToLayoutMap. getDataBinder turns
 * that resource id into a ForceUpdateBinding after checking the root view's tag, and returns null
 * for any id not in the table. getLayoutId maps the tag back to the resource id, and
 * collectDependencies lists three further mappers.
 */
package jp.co.syvarel.update.force.ui;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import updatebinding.ForceUpdateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.syvarel.app.gusto.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;
    // Maps layout tags to layout resource ids.
    public static final class TagToLayoutMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(1);
        static {
            // This tag must stay identical to the string compared in getDataBinder so that both
            // lookups agree.
            tagToLayoutId.put("layout/activity_force_update_0", R.layout.activity_force_update);
        }
    }
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_force_update, 1);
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
        // SparseIntArray.get yields 0 for ids never put, so any layout outside this module stops
        // here with null.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A registered layout reaching here without a tag throws rather than returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Guards against any index other than the single one registered above.
        if (value != 1) {
            return null;
        }
        // Example: the activity_force_update resource id gives index 1, the tag must be
        // "layout/activity_force_update_0", and the result is a new ForceUpdateBinding. A
        // differing tag throws IllegalArgumentException quoting it.
        if ("layout/activity_force_update_0".equals(tag)) {
            return new ForceUpdateBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int layoutId) {
        // Either returns null or throws; it never builds a binding from multiple root views.
        if (array.length == 0 || DataBinderMapperImpl.layoutIds.get(layoutId) <= 0 || array[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(final String s) {
        // A null tag or a tag not in TagToLayoutMap both give 0.
        if (s == null) {
            return 0;
        }
        final Integer n = DataBinderMapperImpl.TagToLayoutMap.tagToLayoutId.get(s);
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
