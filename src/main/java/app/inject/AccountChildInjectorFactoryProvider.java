/*
 * Hands out AccountChildInjectorFactory objects built from the holder's appComponent and
 * selfComponent, creating a new factory on every get() call.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class AccountChildInjectorFactoryProvider implements DependencyProvider<Object> {
    public final AccountComponent holder;

    public AccountChildInjectorFactoryProvider(AccountComponent holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return new AccountChildInjectorFactory(holder.appComponent, holder.selfComponent);
    }
}
