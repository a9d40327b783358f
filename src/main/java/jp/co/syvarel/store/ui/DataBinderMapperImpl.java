/*
 * Data-binding mapper for a module with one layout, fragment_store_finder, registered under
 * internal index 1 and tag "layout/fragment_store_finder_0". getDataBinder turns a layout resource
 * id into that index, checks the root view's tag and builds a WebViewBindingImpl. getLayoutId goes
 * the other way, from tag to resource id. collectDependencies lists four other mappers for the
 * runtime to consult.
 */
package jp.co.syvarel.store.ui;


import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding2.WebViewBindingImpl;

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
            // This tag string must match the one checked in getDataBinder, or getLayoutId would
            // return an id whose binder rejects that same tag.
            tagToLayoutId.put("layout/fragment_store_finder_0", R.layout.fragment_store_finder);
        }
    }
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_store_finder, 1);
    }
    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.account.ui.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.core.DataBinderMapperImpl());
        list.add(new jp.co.syvarel.resource.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // Ids never put give 0, so layouts from other modules return null here and are left to
        // other mappers.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A registered layout whose root view has no tag is treated as an error, not a miss.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (value != 1) {
            return null;
        }
        // Example: the fragment_store_finder resource id gives index 1, so the tag must equal
        // "layout/fragment_store_finder_0". Any other tag throws IllegalArgumentException naming
        // the received value.
        if ("layout/fragment_store_finder_0".equals(tag)) {
            return new WebViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_store_finder is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int layoutId) {
        // The multi-view overload never builds a binding. It returns null for an empty array, an
        // unknown layout or a tagged first view, and throws only when a registered layout's first
        // view has no tag.
        if (array.length == 0 || DataBinderMapperImpl.layoutIds.get(layoutId) <= 0 || array[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(final String s) {
        // Null and unmapped tags both map to 0.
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
