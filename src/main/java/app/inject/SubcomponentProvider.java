/*
 * Each get call returns a new TPointTermsInjectorFactory, built from the application component's
 * self reference and typed as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class SubcomponentProvider implements DependencyProvider<Object> { public SubcomponentProvider(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public Object get() { return new TPointTermsInjectorFactory(appComponent.self); } public final AppInjectorComponent appComponent; }
