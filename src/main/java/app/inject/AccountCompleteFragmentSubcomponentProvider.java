/*
 * Gives a new account-complete fragment injector factory on each get(). The factory is built from
 * the login activity component's app component and its self reference, both read at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountCompleteFragmentSubcomponentProvider implements DependencyProvider<Object> { public AccountCompleteFragmentSubcomponentProvider(LoginActivitySubcomponent component) { this.component = component; } @Override public Object get() { return new AccountCompleteFragmentInjectorFactory(component.appComponent, component.self); } public final LoginActivitySubcomponent component; }
