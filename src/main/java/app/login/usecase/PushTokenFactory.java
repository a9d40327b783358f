/*
 * Dagger factory that builds a LoginUsecase from thirteen injected providers. create and the
 * constructor only store the providers; nothing is resolved until get. get calls every provider
 * once, in field order, and passes the thirteen results positionally to a new LoginUsecase. Each
 * get call therefore yields a new LoginUsecase, while whether its dependencies are shared depends
 * on how each provider was bound.
 */
package app.login.usecase;

import app.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import auth2.AuthService;

import infra.AccountRepository;
import infra.CouponOnetimeRepository;
import infra.CouponRepository;
import infra.PointApiHolder;
import infra.SmilePointRepository;
import infra.TPointRepository;

import app.prefs.AccountStore;
import app.prefs.LoginSession;
import app.prefs.SessionCredentials;

import app.push.PushTopic;

import smile.point.SmilePointUseCase;

public final class PushTokenFactory implements Factory {

	/**
	 * Each field's dependency is given by its Provider type argument, not by its name. For
	 * example, coreProvider supplies AccountRepository, settingsProvider supplies PointApiHolder,
	 * and configProvider supplies SmilePointRepository.
	 */
	public final Provider<AccountRepository> coreProvider;
	public final Provider<PointApiHolder> settingsProvider;
	public final Provider<CouponRepository> prefsProvider;
	public final Provider<CouponOnetimeRepository> sessionProvider;
	public final Provider<TPointRepository> networkProvider;
	public final Provider<LoginSession> authProvider;
	public final Provider<AccountStore> userProvider;
	public final Provider<SessionCredentials> apiProvider;
	public final Provider<AuthService> storeProvider;
	public final Provider<PushTopic> analyticsProvider;
	public final Provider<Analytics> logProvider;
	public final Provider<SmilePointUseCase> cacheProvider;
	public final Provider<SmilePointRepository> configProvider;


	/**
	 * Stores the providers only. No dependency is created here, so a failing provider surfaces
	 * only when get runs.
	 */
	public PushTokenFactory(Provider<AccountRepository> coreProvider,
							Provider<PointApiHolder> settingsProvider,
							Provider<CouponRepository> prefsProvider,
							Provider<CouponOnetimeRepository> sessionProvider,
							Provider<TPointRepository> networkProvider,
							Provider<LoginSession> authProvider,
							Provider<AccountStore> userProvider,
							Provider<SessionCredentials> apiProvider,
							Provider<AuthService> storeProvider,
							Provider<PushTopic> analyticsProvider,
							Provider<Analytics> logProvider,
							Provider<SmilePointUseCase> cacheProvider,
							Provider<SmilePointRepository> configProvider) {

		this.coreProvider = coreProvider;
		this.settingsProvider = settingsProvider;
		this.prefsProvider = prefsProvider;
		this.sessionProvider = sessionProvider;
		this.networkProvider = networkProvider;
		this.authProvider = authProvider;
		this.userProvider = userProvider;
		this.apiProvider = apiProvider;
		this.storeProvider = storeProvider;
		this.analyticsProvider = analyticsProvider;
		this.logProvider = logProvider;
		this.cacheProvider = cacheProvider;
		this.configProvider = configProvider;
	}

	/**
	 * Static factory with the same thirteen parameters in the same order. It adds no caching, so
	 * each call yields a separate factory.
	 */
	public static PushTokenFactory create(Provider<AccountRepository> coreProvider,
										  Provider<PointApiHolder> settingsProvider,
										  Provider<CouponRepository> prefsProvider,
										  Provider<CouponOnetimeRepository> sessionProvider,
										  Provider<TPointRepository> networkProvider,
										  Provider<LoginSession> authProvider,
										  Provider<AccountStore> userProvider,
										  Provider<SessionCredentials> apiProvider,
										  Provider<AuthService> storeProvider,
										  Provider<PushTopic> analyticsProvider,
										  Provider<Analytics> logProvider,
										  Provider<SmilePointUseCase> cacheProvider,
										  Provider<SmilePointRepository> configProvider) {

		return new PushTokenFactory(coreProvider,
				settingsProvider,
				prefsProvider,
				sessionProvider,
				networkProvider,
				authProvider,
				userProvider,
				apiProvider,
				storeProvider,
				analyticsProvider,
				logProvider,
				cacheProvider,
				configProvider);
	}

	/**
	 * Declared to return Object because Factory is implemented as a raw type; the value returned
	 * is always a new LoginUsecase.
	 */
	@Override
	public final Object get() {
		// All thirteen lookups happen before construction, so an exception from any provider
		// leaves no partly built LoginUsecase.
		AccountRepository coreProvider = this.coreProvider.get();
		PointApiHolder settingsProvider = this.settingsProvider.get();
		CouponRepository prefsProvider = this.prefsProvider.get();
		CouponOnetimeRepository sessionProvider = this.sessionProvider.get();
		TPointRepository networkProvider = this.networkProvider.get();
		LoginSession authProvider = this.authProvider.get();
		AccountStore userProvider = this.userProvider.get();
		SessionCredentials apiProvider = this.apiProvider.get();
		AuthService storeProvider = this.storeProvider.get();
		PushTopic analyticsProvider = this.analyticsProvider.get();
		Analytics logProvider = this.logProvider.get();
		SmilePointUseCase cacheProvider = this.cacheProvider.get();
		SmilePointRepository configProvider = this.configProvider.get();

		// Arguments follow field order, so each position carries the same dependency in create,
		// the constructor and here.
		return new LoginUsecase(coreProvider,
				settingsProvider,
				prefsProvider,
				sessionProvider,
				networkProvider,
				authProvider,
				userProvider,
				apiProvider,
				storeProvider,
				analyticsProvider,
				logProvider,
				cacheProvider,
				configProvider);
	}
}
