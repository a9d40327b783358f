/*
 * Each get call builds a new AccountInputFragmentInjectorFactory from the login activity
 * subcomponent's application component and self reference, and returns it as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountInputSubcomponentProvider implements DependencyProvider<Object> { public AccountInputSubcomponentProvider(LoginActivitySubcomponent component) { this.component = component; } @Override public Object get() { return new AccountInputFragmentInjectorFactory(component.appComponent, component.self); } public final LoginActivitySubcomponent component; }
