/*
 * Each get call returns a new ClickActionHandlingActivityInjectorFactory, built from the
 * application component's self reference and typed as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ClickActionSubcomponentProvider implements DependencyProvider<Object> { public ClickActionSubcomponentProvider(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public Object get() { return new ClickActionHandlingActivityInjectorFactory(appComponent.self); } public final AppInjectorComponent appComponent; }
