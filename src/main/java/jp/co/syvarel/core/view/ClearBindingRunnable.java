package jp.co.syvarel.core.view;

import androidx.lifecycle.s_2;

/**
 * A runnable that logs and sets {@code outer.binding} to null.
 */
public final class ClearBindingRunnable implements Runnable {
    public final DaggerAppCompatActivityViewDataBindingProperty outer;
    public final s_2 owner;

    public ClearBindingRunnable(DaggerAppCompatActivityViewDataBindingProperty outer,
            s_2 owner) {
        this.outer = outer;
        this.owner = owner;
    }

    @Override
    public void run() {
        var thiz = outer;
        var owner = this.owner;

        hq.a_2.a.k(thiz.tag);
        hq.a_2.a.a("Set " + owner.getClass().getSimpleName() +
                " ViewDataBinding to null");

        // Only the binding field is cleared. This runnable keeps holding outer and owner, and the
        // message uses owner's runtime class name.
        thiz.binding = null;
    }
}
