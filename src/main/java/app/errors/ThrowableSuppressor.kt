/*
 * Attaches one throwable to another as a suppressed exception by calling Throwable.addSuppressed
 * through reflection. The Method is looked up once, in a holder object that is initialised on
 * first use. Subclasses may override either method.
 */
package app.errors

import strategy.ReflectionSuppressStrategy
import strategy.SuppressStrategy
import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no matching method, the null check skips the call, so nothing is
        // attached.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressStrategy {
        return ReflectionSuppressStrategy()
    }

    internal object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == Throwable::class.java
            }
            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
