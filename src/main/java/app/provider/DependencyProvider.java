package app.provider;

import javax.inject.Provider;

/**
 * The graph's provider type: the per-screen injector factories' providers implement it, and
 * DispatchingAndroidInjector reads them as the javax.inject.Provider it extends.
 */
public interface DependencyProvider<T> extends Provider<T> {
}
