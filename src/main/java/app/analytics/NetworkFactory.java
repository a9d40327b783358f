/*
 * Creates one of three infrastructure objects that need no injected dependencies, chosen by $id: 0
 * builds a crash logger, 1 an OkHttp cookie jar, and any other value a Moshi JSON parser. The
 * module in this$0 only gets a null check, and each call builds a fresh instance.
 */
package app.analytics;

import dagger.internal.Factory;

import app.crashlytics.CrashlyticsLogger;

import app.campaign2.DrawableResolver;

import com.squareup.moshi.Moshi;

import infra.JsonModule;
import infra.NetworkClientsKt;

import jp.co.syvarel.infra.adapter.LocalDateAdapter;
import jp.co.syvarel.infra.adapter.LocalDateTimeAdapter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;

public final class NetworkFactory implements Factory {
    public final int $id;
    public final Object this$0;

    public NetworkFactory(Object this$0, int i) {
        this.$id = i;
        this.this$0 = this$0;
    }

    @Override
    public final Object get() {
        int i = this.$id;
        Object obj = this.this$0;
        // The id selects which dependency this provider builds.
        switch (i) {
            case 0:
                ((DrawableResolver) obj).getClass();
                return new CrashlyticsLogger();
            case 1:
                ((NetworkClientsKt) obj).getClass();
                // A null store makes CookieManager use its default in-memory store, and
                // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that
                // sent them.
                CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                // The manager also becomes the process-wide default cookie handler.
                CookieHandler.setDefault(cookieManager);
                // The jar reads and writes through the same manager, so cookies stored through
                // OkHttp are shared with other code that uses the default handler.
                return new JavaNetCookieJar(cookieManager);
            default:
                ((JsonModule) obj).getClass();
                Moshi.Builder jsonParserBuilder = new Moshi.Builder();
                // Both date adapters are added before build, since adapters added to the builder
                // afterwards would not reach the returned parser.
                jsonParserBuilder.add(new LocalDateTimeAdapter());
                jsonParserBuilder.add(new LocalDateAdapter());
                return jsonParserBuilder.build();
        }
    }
}
