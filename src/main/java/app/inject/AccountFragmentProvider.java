/*
 * Each get call returns a new AccountFragmentInjectorFactoryWithOptions. It is built from the main
 * subcomponent's application component and self reference and is typed as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountFragmentProvider implements DependencyProvider<Object> { public AccountFragmentProvider(MainSubcomponent mainSubcomponent) { this.mainSubcomponent = mainSubcomponent; } @Override public Object get() { return new AccountFragmentInjectorFactoryWithOptions(mainSubcomponent.appComponent, mainSubcomponent.self); } public final MainSubcomponent mainSubcomponent; }
