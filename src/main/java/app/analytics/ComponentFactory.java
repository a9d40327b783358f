/*
 * Builds one of five dependencies for a Dagger graph, chosen by the integer $id fixed at
 * construction. Each call to get reads two values from the providers second and comment, checks
 * that neither is null, and passes both to a newly created object. The module object held in
 * this$0 only gets a null check through getClass and contributes nothing else. Every call returns
 * a new instance, so any caching is left to whoever holds this factory.
 */
package app.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.analytics2.EventTracker;
import app.analytics2.UserPropertyTracker;
import app.api2.ConfigSource;
import app.navigation.IntentNavigator;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.repository.BasketCouponRepository;
import app.repository.StoreSource;
import auth.TokenApi;
import app.http.TokenRefreshInterceptor;
import app.util.CouponConverters;

import app.campaign2.DrawableResolver;

import infra.DatabaseModule;
import infra.NetworkClientsKt;
import infra.SessionDependencies;

import jp.co.syvarel.infra.db.room.Database;

import modules.AppModule;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentFactory implements Factory {
    /**
     * Selects the branch in get: 0 to 3 each pick a case, and any other value falls through to the
     * default TokenRefreshInterceptor branch.
     */
    public final int $id;
    /**
     * Module instance, cast to a different type in each branch, so pairing an id with the wrong
     * module throws ClassCastException inside get.
     */
    public final Object this$0;
    /**
     * Supplies the first dependency read in each branch, for example the event tracker for id 0 or
     * the database for id 2.
     */
    public final Provider second;
    /**
     * Supplies the second dependency read in each branch, for example the user property tracker
     * for id 0 or the token API in the default branch.
     */
    public final Provider comment;

    public ComponentFactory(Object this$0, Provider second, Provider comment, int i) {
        this.$id = i;
        this.this$0 = this$0;
        this.second = second;
        this.comment = comment;
    }

    @Override
    public final Object get() {
        int i = this.$id;
        Provider dependencyProvider = this.comment;
        Provider dependencyProvider2 = this.second;
        Object obj = this.this$0;
        // The id selects which dependency this provider builds.
        switch (i) {
            case 0:
                DrawableResolver this$0 = (DrawableResolver) obj;
                EventTracker firebaseEventHandler = (EventTracker) dependencyProvider2.get();
                UserPropertyTracker firebaseAudienceHandler = (UserPropertyTracker) dependencyProvider.get();
                // getClass serves only as a null check on the module, so a null this$0 throws
                // NullPointerException here before anything is built.
                this$0.getClass();
                // A provider that returned null fails here with an exception that names the
                // parameter, before any constructor runs.
                Intrinsics.checkNotNullParameter(firebaseEventHandler, "firebaseEventHandler");
                Intrinsics.checkNotNullParameter(firebaseAudienceHandler, "firebaseAudienceHandler");
                return new AnalyticsImpl(firebaseEventHandler, firebaseAudienceHandler);
            case 1:
                CouponConverters this$02 = (CouponConverters) obj;
                ConfigSource apiConstant = (ConfigSource) dependencyProvider2.get();
                AccountStore accountPreference = (AccountStore) dependencyProvider.get();
                this$02.getClass();
                Intrinsics.checkNotNullParameter(apiConstant, "apiConstant");
                Intrinsics.checkNotNullParameter(accountPreference, "accountPreference");
                return new IntentNavigator(apiConstant, accountPreference);
            case 2:
                DatabaseModule this$03 = (DatabaseModule) obj;
                Database db2 = (Database) dependencyProvider2.get();
                LoginSession preference = (LoginSession) dependencyProvider.get();
                this$03.getClass();
                Intrinsics.checkNotNullParameter(db2, "db");
                Intrinsics.checkNotNullParameter(preference, "preference");
                // The repository takes eight DAOs, all from the same database, and then the login
                // session, in exactly this argument order.
                return new BasketCouponRepository(db2.getFirstTimeCouponDao(), db2.getAccountDao(), db2.getScenarioGroupCouponDao(), db2.getSettingDao(), db2.getCouponDao(), db2.getBrandDao(), db2.getCampaignDao(), db2.getCouponOnetimeDao(), preference);
            case 3:
                AppModule this$04 = (AppModule) obj;
                StoreSource storeDb = (StoreSource) dependencyProvider2.get();
                LoginSession anonymousPreference = (LoginSession) dependencyProvider.get();
                this$04.getClass();
                Intrinsics.checkNotNullParameter(storeDb, "storeDb");
                Intrinsics.checkNotNullParameter(anonymousPreference, "anonymousPreference");
                return new SessionDependencies(storeDb, anonymousPreference);
            default:
                NetworkClientsKt this$05 = (NetworkClientsKt) obj;
                LoginSession anonymousPreference2 = (LoginSession) dependencyProvider2.get();
                TokenApi syvarelTokenApi = (TokenApi) dependencyProvider.get();
                this$05.getClass();
                Intrinsics.checkNotNullParameter(anonymousPreference2, "anonymousPreference");
                Intrinsics.checkNotNullParameter(syvarelTokenApi, "tokenApi");
                // The constructor takes the token API first, even though it comes from comment,
                // and the session second, from second.
                return new TokenRefreshInterceptor(syvarelTokenApi, anonymousPreference2);
        }
    }
}
