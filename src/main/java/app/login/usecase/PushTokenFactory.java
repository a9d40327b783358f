package app.login.usecase;

import app.analytics.Analytics;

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

/**
 * Every get() builds a new LoginUsecase, pulling each of the thirteen dependencies from its
 * provider at that moment.
 */
public final class PushTokenFactory implements pf.b_2 {

	/**
	 * Providers are kept in LoginUsecase's constructor order. Go by each type parameter, not the
	 * field name, which does not match the type it holds.
	 */
	public final wg.a_2<AccountRepository> coreProvider;
	public final wg.a_2<PointApiHolder> settingsProvider;
	public final wg.a_2<CouponRepository> prefsProvider;
	public final wg.a_2<CouponOnetimeRepository> sessionProvider;
	public final wg.a_2<TPointRepository> networkProvider;
	public final wg.a_2<LoginSession> authProvider;
	public final wg.a_2<AccountStore> userProvider;
	public final wg.a_2<SessionCredentials> apiProvider;
	public final wg.a_2<AuthService> storeProvider;
	public final wg.a_2<PushTopic> analyticsProvider;
	public final wg.a_2<Analytics> logProvider;
	public final wg.a_2<SmilePointUseCase> cacheProvider;
	public final wg.a_2<SmilePointRepository> configProvider;


	public PushTokenFactory(wg.a_2<AccountRepository> coreProvider,
							wg.a_2<PointApiHolder> settingsProvider,
							wg.a_2<CouponRepository> prefsProvider,
							wg.a_2<CouponOnetimeRepository> sessionProvider,
							wg.a_2<TPointRepository> networkProvider,
							wg.a_2<LoginSession> authProvider,
							wg.a_2<AccountStore> userProvider,
							wg.a_2<SessionCredentials> apiProvider,
							wg.a_2<AuthService> storeProvider,
							wg.a_2<PushTopic> analyticsProvider,
							wg.a_2<Analytics> logProvider,
							wg.a_2<SmilePointUseCase> cacheProvider,
							wg.a_2<SmilePointRepository> configProvider) {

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
	 * Same as the constructor, with the same argument order.
	 */
	public static PushTokenFactory create(wg.a_2<AccountRepository> coreProvider,
										  wg.a_2<PointApiHolder> settingsProvider,
										  wg.a_2<CouponRepository> prefsProvider,
										  wg.a_2<CouponOnetimeRepository> sessionProvider,
										  wg.a_2<TPointRepository> networkProvider,
										  wg.a_2<LoginSession> authProvider,
										  wg.a_2<AccountStore> userProvider,
										  wg.a_2<SessionCredentials> apiProvider,
										  wg.a_2<AuthService> storeProvider,
										  wg.a_2<PushTopic> analyticsProvider,
										  wg.a_2<Analytics> logProvider,
										  wg.a_2<SmilePointUseCase> cacheProvider,
										  wg.a_2<SmilePointRepository> configProvider) {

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
	 * No caching: each call asks every provider once and returns a separate LoginUsecase.
	 */
	@Override
	public final Object get() {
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

		// This order must match both the constructor above and LoginUsecase's parameter list.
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
