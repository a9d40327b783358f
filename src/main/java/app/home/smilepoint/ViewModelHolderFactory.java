package app.home.smilepoint;

import dagger.internal.Factory;

/**
 * Builds the holder that shares the smile-point view model. It has no dependencies, so one
 * factory instance serves every component.
 */
public final class ViewModelHolderFactory implements Factory<ViewModelHolder> {

    @Override
    public ViewModelHolder get() {
        return new ViewModelHolder();
    }

    public static final class InstanceHolder {
        public static final ViewModelHolderFactory INSTANCE = new ViewModelHolderFactory();
    }
}
