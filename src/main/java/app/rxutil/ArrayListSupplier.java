/*
 * Singleton enum that returns a new empty ArrayList on every call or apply; apply ignores its
 * argument.
 */
package app.rxutil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public enum ArrayListSupplier implements Callable, io.reactivex.functions.Function
{
    INSTANCE;

    @Override
    public final Object call()
    {
        return new ArrayList<Object>();
    }

    @Override
    public final Object apply(Object o)
    {
        return new ArrayList<Object>();
    }
}
