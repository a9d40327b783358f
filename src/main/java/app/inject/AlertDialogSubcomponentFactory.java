/*
 * create casts its argument to AlertDialogFragment, so another type or null fails, and returns a
 * new FragmentUtils; the constructor arguments are not kept.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.AlertDialogFragment;
import util.FragmentUtils;

public final class AlertDialogSubcomponentFactory implements AndroidInjector.Factory  {

    public AlertDialogSubcomponentFactory(AppInjectorComponent app, ActivitySubcomponent dependencies) {}

    @Override
    public final AndroidInjector create(Object o) {
        ((AlertDialogFragment) o).getClass();
        return new FragmentUtils();
    }

}
