package infra;

import config.ConfigSourceHolder;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class IndexedConstantProvider implements Factory {
    public final int index;
    public final no.d0_2 module;

    public IndexedConstantProvider(no.d0_2 module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Index 0 returns the shared ConfigSourceHolder.INSTANCE. Every other index builds a new
        // coroutine scope on Dispatchers.IO on each call.
        switch (index) {
            case 0:
                return ConfigSourceHolder.INSTANCE;
            default:
                return CoroutineScopeKt.CoroutineScope(qf.s_2.e().plus(Dispatchers.getIO()));
        }
    }
}
