/*
 * Clears the binding held by a property object when run, after logging a debug message that names
 * the owner's runtime class under that property's tag.
 */
package jp.co.syvarel.core.view;

import androidx.lifecycle.LifecycleOwner;

import timber.log.Timber;

/**
 * A runnable that logs and sets {@code outer.binding} to null.
 */
public final class ClearBindingRunnable implements Runnable {
    public final DaggerAppCompatActivityViewDataBindingProperty outer;
    public final LifecycleOwner owner;

    public ClearBindingRunnable(DaggerAppCompatActivityViewDataBindingProperty outer,
            LifecycleOwner owner) {
        this.outer = outer;
        this.owner = owner;
    }

    @Override
    public void run() {
        var thiz = outer;
        var owner = this.owner;

        // Timber.tag sets a tag for the next log call only, so it has to come directly before the
        // Timber.d call that it labels.
        Timber.tag(thiz.tag);
        // owner must be non-null here: its getClass call runs before the binding is cleared, so a
        // null owner would throw and leave the binding in place.
        Timber.d("Set " + owner.getClass().getSimpleName() +
                " ViewDataBinding to null");

        thiz.binding = null;
    }
}
