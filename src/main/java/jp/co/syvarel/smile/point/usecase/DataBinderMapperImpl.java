/*
 * Data-binding mapper for a module whose two lookup tables get no entries here. As a result, both
 * getDataBinder overloads return null and getLayoutId yields 0 for any tag. Its working part is
 * collectDependencies, which hands the data-binding runtime two further mappers to consult.
 */
package jp.co.syvarel.smile.point.usecase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to an internal index. SparseIntArray.get returns 0 for absent
     * keys, and the binder methods read 0 as "not a layout of this module".
     */
    public static final SparseIntArray layoutIds;
    // Maps layout tags to layout resource ids.
    public static final class TagToLayoutMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(0);
    }
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray(0);
        layoutIds = sparseIntArray;
    }
    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds fresh mapper instances on each call; the capacity of 2 matches the two entries
        // added.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // With the empty table, get returns 0, the condition fails and the method falls through to
        // null. Only a registered layout with a tagless view would throw.
        if (DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int layoutId) {
        if (array.length == 0 || DataBinderMapperImpl.layoutIds.get(layoutId) <= 0 || array[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(final String s) {
        // A null tag and a tag absent from the empty map both give 0.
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
