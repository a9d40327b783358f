/*
 * Each get call builds a new LoginInputFragmentSubcomponentFactory from the login activity
 * subcomponent's application component and self reference, and returns it as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountUpdateSubcomponentProvider implements DependencyProvider<Object> { public AccountUpdateSubcomponentProvider(LoginActivitySubcomponent component) { this.component = component; } @Override public Object get() { return new LoginInputFragmentSubcomponentFactory(component.appComponent, component.self); } public final LoginActivitySubcomponent component; }
