/*
 * Creates one of two analytics trackers from the Android context that appContext supplies, chosen
 * by $id: 0 builds the user property tracker, and any other value builds the event tracker. Both
 * branches replace the supplied context with its application context before constructing, and each
 * call returns a new tracker.
 */
package app.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.analytics2.FirebaseEventTracker;
import app.analytics2.FirebaseUserPropertyTracker;

import app.campaign2.DrawableResolver;

import kotlin.jvm.internal.Intrinsics;

public final class ContextFactory implements Factory {
    public final Provider appContext;
    public final int $id;
    /**
     * Only null-checked through getClass; it supplies no data to either tracker.
     */
    public final DrawableResolver module;

    public ContextFactory(DrawableResolver module, Provider appContext, int i) {
        this.$id = i;
        this.module = module;
        this.appContext = appContext;
    }

    @Override
    public final Object get() {
        int i = this.$id;
        DrawableResolver drawableResolver = this.module;
        Provider dependencyProvider = this.appContext;
        // The id selects which tracker this provider builds.
        switch (i) {
            case 0:
                Context context = (Context) dependencyProvider.get();
                drawableResolver.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                // The tracker receives the application-wide context, so it keeps no reference to
                // whichever component's context the provider returned.
                Context applicationContext = context.getApplicationContext();
                // Throws, with the expression text as the message, if getApplicationContext
                // returned null.
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                return new FirebaseUserPropertyTracker(applicationContext);
            default:
                Context context2 = (Context) dependencyProvider.get();
                drawableResolver.getClass();
                Intrinsics.checkNotNullParameter(context2, "context");
                Context applicationContext2 = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
                return new FirebaseEventTracker(applicationContext2);
        }
    }
}
