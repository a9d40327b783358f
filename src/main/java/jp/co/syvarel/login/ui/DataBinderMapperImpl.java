/*
 * Resolves the seven login-area layouts to their ViewDataBinding classes. Each layout resource id
 * is numbered 1 to 7 in layoutIds, in the order the static block registers them. getDataBinder
 * switches on that number and accepts only the matching "layout/<name>_0" tag on the root view.
 * The binding class built for each number is set by the switch, e.g. local 1 (activity_login)
 * builds VideoBinding. getLayoutId maps a tag back to its resource id through LoginLayoutTags, and
 * collectDependencies supplies the mappers for layouts outside this set.
 */
package jp.co.syvarel.login.ui;

import app.layout.binding.AuthBinding;
import app.layout.binding.ErrorWebBinding;
import app.layout.binding.FabBinding;
import app.layout.binding.FragmentPasswordReminderBinding;
import app.layout.binding.SimpleWebBinding;
import app.layout.binding.VideoBinding;
import app.layout.binding.WebPageBinding;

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
     * Capacity 7 matches the seven puts below; a lookup of any other id returns 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        int uid = 1;
        // uid++ numbers these layouts 1 through 7 in this order, and the switch cases in
        // getDataBinder rely on the same order, so inserting or moving a line here changes which
        // binding each layout gets.
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.activity_login, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.activity_terms, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.fragment_account_complete, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.fragment_account_input, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.fragment_login, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.fragment_login_input, uid++);
        layoutIds.put(jp.co.syvarel.app.gusto.R.layout.fragment_password_reminder, uid++);
    }

    /** Lookup of layout ids by view tag. */
    public static final class LoginLayoutTags {

        /** The tag to layout id map. */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(7);

        static {
            // Seven tags, one per layout.
            tagToLayoutId.put("layout/activity_login_0", jp.co.syvarel.app.gusto.R.layout.activity_login);
            tagToLayoutId.put("layout/activity_terms_0", jp.co.syvarel.app.gusto.R.layout.activity_terms);
            tagToLayoutId.put("layout/fragment_account_complete_0", jp.co.syvarel.app.gusto.R.layout.fragment_account_complete);
            tagToLayoutId.put("layout/fragment_account_input_0", jp.co.syvarel.app.gusto.R.layout.fragment_account_input);
            tagToLayoutId.put("layout/fragment_login_0", jp.co.syvarel.app.gusto.R.layout.fragment_login);
            tagToLayoutId.put("layout/fragment_login_input_0",
                jp.co.syvarel.app.gusto.R.layout.fragment_login_input);
            tagToLayoutId.put("layout/fragment_password_reminder_0",
                jp.co.syvarel.app.gusto.R.layout.fragment_password_reminder);
        }
    }

    /** @return The included data binder mappers. */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Rebuilt on each call, with four mappers in this order.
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
        // A 0 from layoutIds means the layout is not registered here, so the method skips straight
        // to the null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout must carry its tag, because the tag is what the cases below
                // compare against.
                throw new RuntimeException("view must have a tag");
            } else {
                // Case n matches the nth put in the static block: fragment_login was put fifth, so
                // layoutIds gives 5 and case 5 builds AuthBinding.
                switch(localizedLayoutId) {
                    case 1: {
                        if("layout/activity_login_0".equals(tag)) {
                            return new VideoBinding(view, component);
                        }

                        // Each case throws when the tag does not match, so a view inflated from
                        // some other resource is rejected rather than bound with this case's
                        // class.
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    }
                    case 2: {
                        if("layout/activity_terms_0".equals(tag)) {
                            return new WebPageBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
                    }
                    case 3: {
                        if("layout/fragment_account_complete_0".equals(tag)) {
                            return new FabBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for fragment_account_complete is invalid. Received: " + tag);
                    }
                    case 4: {
                        if("layout/fragment_account_input_0".equals(tag)) {
                            return new ErrorWebBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for fragment_account_input is invalid. Received: " + tag);
                    }
                    case 5: {
                        if("layout/fragment_login_0".equals(tag)) {
                            return new AuthBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                    }
                    case 6: {
                        if("layout/fragment_login_input_0".equals(tag)) {
                            return new SimpleWebBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for fragment_login_input is invalid. Received: " + tag);
                    }
                    case 7: {
                        if("layout/fragment_password_reminder_0".equals(tag)) {
                            return new FragmentPasswordReminderBinding(view, component);
                        }

                        throw new IllegalArgumentException("The tag for fragment_password_reminder is invalid. Received: " + tag);
                    }
                }
            }
        }
        // Reached only when layoutId is not registered here, because each local number from 1 to 7
        // either returns or throws above.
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
        // An empty array returns null before view[0] is read.
        if(view.length == 0) {
            return null;
        }

        // For a registered layout this only checks that the first view has a tag; every path then
        // returns null or throws.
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

        // "layout/fragment_login_0" returns R.layout.fragment_login; an unknown tag gets null from
        // the map and 0 here.
        final Integer id = LoginLayoutTags.tagToLayoutId.get(tag);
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
