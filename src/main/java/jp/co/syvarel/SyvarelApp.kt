/*
 * Boots the application process: on first use it builds the Dagger graph and injects its fields,
 * then onCreate sets up image loading, date-time data, logging, the Marketing Cloud SDK,
 * notification channels, beacon-visit analytics and remote config. ensureInjected must run before
 * any injected field is read, so both onCreate and androidInjector call it first. One
 * ListenerRegistry is shared: Fresco is given it at startup, and onTrimMemory later turns each
 * system trim level into a Fresco trim type and dispatches it there. Beacon presence events go
 * from the scanner through a BeaconService into analytics as store-visit configs.
 */
package jp.co.syvarel

import app.analytics.Analytics
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiContact
import app.beacon.BeaconService
import app.lifecycle.ActivityLifecycleHandler
import callbacks.NotificationCustomizationFactory
import com.facebook.common.memory.MemoryTrimType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import app.crashlytics.CrashlyticsLogging
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.injection.HasAndroidInjector
import infra.AccountRepository
import app.inject.AppInjectorComponent
import injection.DaggerAppInjectorComponent
import jp.co.syvarel.core.view.ListenerRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.CrashlyticsTree
import org.altbeacon.beacon.BeaconManager
import app.prefs.LoginSession
import push.PushChannels
import firebase.remoteconfig.RemoteConfigDataSource
import scanner.BeaconScanner
import app.navigation.Navigator
import timber.log.Timber
import analytics.BeaconStoreVisit
import javax.inject.Inject

class SyvarelApp : Application(), HasAndroidInjector {

    @Inject lateinit var accountRepository: AccountRepository

    @Inject internal lateinit var syvarelAppLifecycleObserver: SyvarelAppLifecycleObserver

    @Inject lateinit var apiConstact: ApiContact

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var loginSession: LoginSession

    @Inject lateinit var scanner: BeaconScanner

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var crashlytics: CrashlyticsLogging

    @Inject lateinit var remoteConfigDataSource: RemoteConfigDataSource

    /**
     * Volatile so that the unlocked isInitialized check in ensureInjected sees a value written by
     * another thread inside the synchronized block.
     */
    @Inject
    @Volatile
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Built with the instance, so it already exists when onCreate hands it to Fresco as its trim
     * registry.
     */
    val memoryEventDispatcher = ListenerRegistry()

    fun applicationInjector2(): AppInjectorComponent {
        return DaggerAppInjectorComponent.builder()
            .application(this)
            .build()
    }

    /**
     * May be called before onCreate has run, so it injects on demand rather than relying on
     * onCreate having done it.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        ensureInjected()
        return dispatchingAndroidInjector
    }

    override fun onCreate() {
        super.onCreate()

        // Every injected field below, such as crashlytics and apiConstact, is read only after this
        // call.
        ensureInjected()

        BeaconManager.setManifestCheckingDisabled(true)

        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(memoryEventDispatcher)
                .build()
        )

        AndroidThreeTen.init(this)

        // Planted before the Marketing Cloud setup, so the failure log in its listener and all
        // later Timber calls go through CrashlyticsTree.
        Timber.plant(CrashlyticsTree(crashlytics))

        crashlytics.setCollectionEnabled()

        val config = MarketingCloudConfig.builder().apply {
            // The five connection values are all read from the injected ApiContact.
            setApplicationId(apiConstact.H())
            setAccessToken(apiConstact.m())
            setSenderId(apiConstact.F0())
            setMarketingCloudServerUrl(apiConstact.V())
            setMid(apiConstact.x())

            setNotificationCustomizationOptions(
                NotificationCustomizationOptions.create(
                    NotificationCustomizationFactory(this@SyvarelApp)
                )
            )

            // The SDK holds back its registration until a contact key is set.
            setDelayRegistrationUntilContactKeyIsSet(true)

            setAnalyticsEnabled(true)

            setInboxEnabled(false)
        }.build(this)

        // The listener reacts only to FAILED; any other status is not logged.
        MarketingCloudSdk.init(this, config) { status ->
            if (status.status() == InitializationStatus.Status.FAILED) {
                Timber.e("InitializationListener: Marketing Cloud SDK failed to initialize")
            }
        }

        MarketingCloudSdk.requestSdk(NotificationCustomizationFactory(this))

        MarketingCloudSdk.requestSdk { }

        // creating the desired notification channels
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each entry holds three string resource ids, used as the channel id, name and
        // description; every channel gets default importance. Re-creating a channel that already
        // exists on a later launch only updates its name and description.
        for (tripleRes in PushChannels.channels) {
            val idId = tripleRes.first
            val nameId = tripleRes.second
            val descriptionId = tripleRes.third
            val id = getString(idId)
            val name = getString(nameId)
            val description = getString(descriptionId)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val c = NotificationChannel(id, name, importance)
            c.description = description
            notificationManager.createNotificationChannel(c)
        }

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Registered with the process lifecycle, so the observer gets app-wide foreground and
        // background events.
        lifecycle.addObserver(syvarelAppLifecycleObserver)

        // The BeaconService is added as a scanner consumer, and its event flow is collected in a
        // MainScope coroutine that starts at once and is never cancelled, so collection lasts as
        // long as the process.
        scanner.consumers.add(BeaconService().apply {
            MainScope().launch {
                this@apply
                    .eventFlow
                    .collect(object : FlowCollector<BeaconService.PresenceEvent> {
                        override suspend fun emit(value: BeaconService.PresenceEvent) {
                            // Each presence event becomes a store-visit config with the same
                            // beacon: Enter gives StoreVisitApproach, Leave gives StoreVisitAway
                            // and Stay gives StoreVisitVisit.
                            when (value) {
                                is BeaconService.PresenceEvent.Enter -> {
                                    analytics.setConfig(
                                        BeaconStoreVisit.StoreVisitApproach(value.beacon)
                                    )
                                }
                                is BeaconService.PresenceEvent.Leave -> {
                                    analytics.setConfig(
                                        BeaconStoreVisit.StoreVisitAway(value.beacon)
                                    )
                                }
                                is BeaconService.PresenceEvent.Stay -> {
                                    analytics.setConfig(
                                        BeaconStoreVisit.StoreVisitVisit(value.beacon)
                                    )
                                }
                            }
                        }
                    })
            }
        })

        // Runs without blocking onCreate, so remote config may not be ready when the first
        // activity starts.
        MainScope().launch {
            try {
                remoteConfigDataSource.initialize()
            } catch (e: Throwable) {
                // cancellation is ignored, any other failure is reported and rethrown
                if (e !is CancellationException) {
                    crashlytics.recordException(e)
                    // MainScope has no exception handler, so after being recorded the error
                    // reaches the thread's uncaught-exception handler.
                    throw e
                }
            }
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }


    /**
     * The system level picks which Fresco trim type is sent through the shared registry. For
     * example, TRIM_MEMORY_RUNNING_LOW sends OnCloseToDalvikHeapLimit, TRIM_MEMORY_BACKGROUND
     * sends OnSystemLowMemoryWhileAppInForeground, and a level not listed only logs.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        val dispatcher = memoryEventDispatcher

        when(level) {
            TRIM_MEMORY_UI_HIDDEN -> {
                dispatcher.notifyOfSystemEvent(MemoryTrimType.OnAppBackgrounded)
                Timber.d("OnAppBackground - level = $level")
            }
            TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL -> {
                dispatcher.notifyOfSystemEvent(MemoryTrimType.OnCloseToDalvikHeapLimit)
                Timber.d("OnCloseToDalvikHeapLimit - level = $level")
            }
            TRIM_MEMORY_COMPLETE, TRIM_MEMORY_MODERATE, TRIM_MEMORY_BACKGROUND -> {
                dispatcher.notifyOfSystemEvent(
                    MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
                )
                Timber.d(
                    "OnSystemLowMemoryWhileAppInForeground - level = $level"
                )
            }
            else -> {
                Timber.d("default - level = $level")
            }
        }
    }

    /**
     * Double-checked locking: the first check skips the lock once injection is done, and the
     * second check inside the lock makes sure that only one caller builds the component and
     * injects. check throws IllegalStateException if inject left dispatchingAndroidInjector unset.
     */
    fun ensureInjected() {
        if (!::dispatchingAndroidInjector.isInitialized) {
            synchronized(this) {
                if (!::dispatchingAndroidInjector.isInitialized) {
                    applicationInjector2().inject(this)
                    check(::dispatchingAndroidInjector.isInitialized) {
                        "The AndroidInjector returned from applicationInjector() did not inject the " +
                                "DaggerApplication"
                    }
                }
            }
        }
    }

    companion object {

        var initialized = false
    }
}

/** Fresco's trim events reach the registry's listeners under the name this file calls. */
private fun ListenerRegistry.notifyOfSystemEvent(event: MemoryTrimType) = dispatchEvent(event)

