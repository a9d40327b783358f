/*
 * Each get call returns a new LoginFragmentInjectorFactory2 that uses the login activity
 * subcomponent's application component and self reference; callers receive it typed only as
 * Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountFragmentSubcomponentProvider implements DependencyProvider<Object> { public AccountFragmentSubcomponentProvider(LoginActivitySubcomponent component) { this.component = component; } @Override public Object get() { return new LoginFragmentInjectorFactory2(component.appComponent, component.self); } public final LoginActivitySubcomponent component; }
