/*
 * Adds a client-version header and a bearer authorization header to each outgoing OkHttp request,
 * then hands the rebuilt request on down the chain. The constructor fixes the package info, the
 * account store and an index. intercept reads the current access token from the store every time
 * it runs, so a token saved later is used by the next request without rebuilding the interceptor.
 */
package infra;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.prefs.AccountStore;
import text.MessageBuilder;

public final class AppHeaderInterceptor implements Interceptor {
    /**
     * Chooses the switch branch in intercept. All four branches, default included, add the same
     * two headers, so any int gives the same result.
     */
    public final int index;
    public final PackageInfo packageInfo;
    public final AccountStore accountPreference;

    public AppHeaderInterceptor(PackageInfo packageInfo, AccountStore accountPreference, int index) {
        this.index = index;
        this.packageInfo = packageInfo;
        this.accountPreference = accountPreference;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        switch (index) {
            case 0:
                {
                    // Request is immutable, so the headers go onto a builder seeded from the
                    // incoming request, and the built copy replaces it for the rest of the chain.
                    Request.Builder builder = new Request.Builder(request);
                    // addHeader appends rather than replaces, so a request that already carries
                    // either header leaves with both values.
                    builder.addHeader("X-CLIENT-VERSION", MessageBuilder.concat("android-", Build.VERSION.RELEASE, "-spApp-", packageInfo.versionName));
                    builder.addHeader("Authorization", "Bearer " + accountPreference.getAccessToken());
                    return chain.proceed(builder.build());
                }
            case 1:
                {
                    Request.Builder builder = new Request.Builder(request);
                    builder.addHeader("X-CLIENT-VERSION", MessageBuilder.concat("android-", Build.VERSION.RELEASE, "-spApp-", packageInfo.versionName));
                    builder.addHeader("Authorization", "Bearer " + accountPreference.getAccessToken());
                    return chain.proceed(builder.build());
                }
            case 2:
                {
                    Request.Builder builder = new Request.Builder(request);
                    builder.addHeader("X-CLIENT-VERSION", MessageBuilder.concat("android-", Build.VERSION.RELEASE, "-spApp-", packageInfo.versionName));
                    builder.addHeader("Authorization", "Bearer " + accountPreference.getAccessToken());
                    return chain.proceed(builder.build());
                }
            default:
                {
                    Request.Builder builder = new Request.Builder(request);
                    builder.addHeader("X-CLIENT-VERSION", MessageBuilder.concat("android-", Build.VERSION.RELEASE, "-spApp-", packageInfo.versionName));
                    builder.addHeader("Authorization", "Bearer " + accountPreference.getAccessToken());
                    return chain.proceed(builder.build());
                }
        }
    }
}
