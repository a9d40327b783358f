/*
 * Dagger factory that produces OkHttp building blocks by index: an AuthTokenInterceptor over
 * session credentials, a logging interceptor, a user-agent interceptor, or a bare client whose
 * only interceptor is the logger. The required type of the single provider changes with the index,
 * and each get call creates a new object.
 */
package infra;

import android.content.Context;

import app.api2.ConfigSource;
import dagger.internal.Factory;
import app.http.AuthTokenInterceptor;
import app.http.UserAgentInterceptor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.SessionCredentials;

public final class InterceptorClientProvider implements Factory {
    public final int index;
    public final NetworkClientsKt module;
    public final Provider provider;

    public InterceptorClientProvider(NetworkClientsKt module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new AuthTokenInterceptor((SessionCredentials) provider.get());
            case 1:
                {
                    ConfigSource apiConstant = (ConfigSource) provider.get();
                    OkHttpLogger logger = new OkHttpLogger();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
                    // When apiConstant.isDebug() is true, BODY logs the headers and bodies of each
                    // exchange. Otherwise NONE turns logging off while the interceptor stays in
                    // the chain.
                    loggingInterceptor.setLevel(apiConstant.isDebug()
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE);
                    return loggingInterceptor;
                }
            case 2:
                return new UserAgentInterceptor((Context) provider.get());
            default:
                {
                    // Here the provider must yield a logging interceptor rather than a config
                    // source or a context.
                    HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) provider.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(loggingInterceptor);
                    return new OkHttpClient(builder);
                }
        }
    }
}
