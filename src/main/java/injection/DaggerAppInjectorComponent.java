package injection;

import app.campaign2.DrawableResolver;
import app.inject.AppInjectorComponent;
import app.util.CouponConverters;
import dagger.internal.Preconditions;
import infra.DatabaseModule;
import infra.JsonModule;
import infra.NetworkClientsKt;
import jp.co.syvarel.SyvarelApp;
import modules.AppModule;
import network.RetrofitModule;
import util.FragmentUtils;

/**
 * Builds the application's object graph, in the shape of Dagger's generated component builder:
 * the application is bound with application(), and build() creates the modules the component's
 * constructor takes, in its order.
 */
public final class DaggerAppInjectorComponent {

    private DaggerAppInjectorComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private SyvarelApp application;

        private Builder() {
        }

        public Builder application(SyvarelApp application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public AppInjectorComponent build() {
            Preconditions.checkBuilderRequirement(application, SyvarelApp.class);
            return new AppInjectorComponent(new CouponConverters(), new AppModule(), new RetrofitModule(),
                    new AppModule(), new NetworkClientsKt(), new JsonModule(), new RetrofitModule(),
                    new CouponConverters(), new DatabaseModule(), new FragmentUtils(), new DrawableResolver(),
                    new RetrofitModule(), application);
        }
    }
}
