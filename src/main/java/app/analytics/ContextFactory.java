package app.analytics;

import android.content.Context;

import app.analytics2.FirebaseEventTracker;
import app.analytics2.FirebaseUserPropertyTracker;

import app.campaign2.DrawableResolver;

import yl.g;

public final class ContextFactory implements pf.b_2 {
    public final wg.a_2 appContext;
    public final int $id;
    public final DrawableResolver module;

    public ContextFactory(DrawableResolver module, wg.a_2 appContext, int i) {
        this.$id = i;
        this.module = module;
        this.appContext = appContext;
    }

    @Override
    public final Object get() {
        int i = this.$id;
        DrawableResolver drawableResolver = this.module;
        wg.a_2 dependencyProvider = this.appContext;
        // The id selects which tracker this provider builds.
        switch (i) {
            case 0:
                Context context = (Context) dependencyProvider.get();
                drawableResolver.getClass();
                g.f(context, "context");
                Context applicationContext = context.getApplicationContext();
                g.e(applicationContext, "context.applicationContext");
                return new FirebaseUserPropertyTracker(applicationContext);
            default:
                Context context2 = (Context) dependencyProvider.get();
                drawableResolver.getClass();
                g.f(context2, "context");
                Context applicationContext2 = context2.getApplicationContext();
                g.e(applicationContext2, "context.applicationContext");
                return new FirebaseEventTracker(applicationContext2);
        }
    }
}
