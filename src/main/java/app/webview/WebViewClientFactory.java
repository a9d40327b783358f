package app.webview;

import android.content.Context;

import app.navigation.Navigator;
import app.prefs.AccountStore;
import app.prefs.LoginSession;
import infra.SmilePointRepository;

/**
 * Builds the shared web client for the graph's web screens (order, account, terms, home): one
 * OrderlyWebViewClient per injected screen, on the application context.
 */
public class WebViewClientFactory {

    public static OrderlyWebViewClient create(Context context, AccountStore accountStore, LoginSession loginSession,
            SmilePointRepository smilePointRepository, Navigator navigator) {
        return new OrderlyWebViewClient(context, accountStore, loginSession, smilePointRepository, navigator);
    }
}
