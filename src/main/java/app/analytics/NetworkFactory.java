package app.analytics;

import app.crashlytics.CrashlyticsLogger;

import app.campaign2.DrawableResolver;

import ef.d0_2;

import infra.JsonModule;
import infra.NetworkClientsKt;

import jp.co.syvarel.infra.adapter.LocalDateAdapter;
import jp.co.syvarel.infra.adapter.LocalDateTimeAdapter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import xo.v_2;

public final class NetworkFactory implements pf.b_2 {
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
                CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                // The manager also becomes the process-wide default cookie handler.
                CookieHandler.setDefault(cookieManager);
                return new v_2(cookieManager);
            default:
                ((JsonModule) obj).getClass();
                d0_2.a_2 jsonParserBuilder = new d0_2.a_2();
                jsonParserBuilder.a(new LocalDateTimeAdapter());
                jsonParserBuilder.a(new LocalDateAdapter());
                return new d0_2(jsonParserBuilder);
        }
    }
}
