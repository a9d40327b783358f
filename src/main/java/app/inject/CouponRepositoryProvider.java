/*
 * get() builds a new ConfirmPhoneNumberDialogFragmentSubcomponentFactory on each call, handing it
 * the main component's component and self fields.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class CouponRepositoryProvider implements DependencyProvider<Object> {
  public final MainComponentInjector component;

  public CouponRepositoryProvider(MainComponentInjector component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ConfirmPhoneNumberDialogFragmentSubcomponentFactory(component.component, component.self);
  }
}
