/*
 * Builds a new PointExplainDialogFragmentInjectorFactory from the payment holder's appComponent
 * and selfComponent each time get() runs, keeping nothing between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PointExplainDialogFragmentInjectorFactoryProvider implements DependencyProvider<Object> {
    public final PaymentComponent holder;

    public PointExplainDialogFragmentInjectorFactoryProvider(PaymentComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new PointExplainDialogFragmentInjectorFactory(holder.appComponent, holder.selfComponent);
    }
}
