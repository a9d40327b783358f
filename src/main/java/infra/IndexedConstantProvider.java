/*
 * Dagger factory that returns the shared ApiContact instance for index 0 and, for any other index,
 * a new coroutine scope on the IO dispatcher.
 */
package infra;

import api.ApiContact;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class IndexedConstantProvider implements Factory {
    public final int index;
    public final modules.AppModule module;

    public IndexedConstantProvider(modules.AppModule module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return ApiContact.INSTANCE;
            default:
                // A SupervisorJob with no parent lets one child coroutine fail without cancelling
                // its siblings or the scope.
                return CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
    }
}
