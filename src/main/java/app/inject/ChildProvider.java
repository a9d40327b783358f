/*
 * Each get call returns a new TPointBarcodeInjectorFactory, built only from the application
 * component's self reference and typed as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class ChildProvider implements DependencyProvider<Object> { public ChildProvider(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public Object get() { return new TPointBarcodeInjectorFactory(appComponent.self); } public final AppInjectorComponent appComponent; }
