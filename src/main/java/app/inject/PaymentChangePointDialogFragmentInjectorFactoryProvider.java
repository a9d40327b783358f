/*
 * Returns a new PaymentChangePointDialogFragmentInjectorFactory built from the payment holder's
 * appComponent and selfComponent on each get() call, so no factory is shared between callers.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentChangePointDialogFragmentInjectorFactoryProvider implements DependencyProvider<Object> {
    public final PaymentComponent holder;

    public PaymentChangePointDialogFragmentInjectorFactoryProvider(PaymentComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new PaymentChangePointDialogFragmentInjectorFactory(holder.appComponent, holder.selfComponent);
    }
}
