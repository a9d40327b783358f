/*
 * Wraps Firebase Remote Config for coroutine callers, getting the default FirebaseApp and its
 * Remote Config instance only on first use. Each async Task is awaited on the IO dispatcher, and
 * failures are rethrown as RemoteConfigException while cancellation passes through unchanged.
 * initialize applies empty settings and the XML defaults; fetchAndActivate and activate return the
 * Task's Boolean result. updates turns the real-time update listener into a Flow of changed known
 * keys and activates the fetched values after each change.
 */
package firebase.remoteconfig

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import jp.co.syvarel.model.exception.RemoteConfigException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.crashlytics.CrashlyticsLogging
import jp.co.syvarel.app.gusto.R

class RemoteConfigDataSource(
    private val crashlytics: CrashlyticsLogging,
) {
    private val dispatcher = Dispatchers.IO

    /**
     * Lazy, so FirebaseApp.getInstance runs on first access rather than when this class is
     * constructed.
     */
    private val firebaseComponents = lazy { FirebaseApp.getInstance() }

    private val remoteConfig = lazy { FirebaseRemoteConfig.getInstance(firebaseComponents.value) }

    fun getRemoteConfig() = remoteConfig.value

    /**
     * Each value maps to its Remote Config key string only through keyOf.
     */
    enum class RemoteConfigKey {
        FIREBASE_CONFIG_SYVAREL_EMPLOYEES,
        FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN
    }

    suspend fun initialize() {
        withContext(dispatcher) {
            try {
                // Both tasks are started before either is awaited, so they run concurrently, and
                // awaitAll fails as soon as one of them fails.
                listOf(
                    getRemoteConfig().setConfigSettingsAsync(remoteConfigSettings { }).asDeferred(),
                    getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults).asDeferred(),
                ).awaitAll()
            } catch (e: Throwable) {
                // Cancellation is rethrown as is, so the coroutine is cancelled normally instead
                // of being reported as a config failure.
                if (e is CancellationException) throw e
                throw RemoteConfigException("Failed to initialize RemoteConfig.", e)
            }
        }
    }

    suspend fun fetchAndActivate(): Boolean =
        withContext(dispatcher) {
            try {
                getRemoteConfig().fetchAndActivate().await()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                throw RemoteConfigException("Failed to fetch and/or activate configuration.", e)
            }
        }

    suspend fun activate(): Boolean =
        withContext(dispatcher) {
            try {
                getRemoteConfig().activate().await()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                throw RemoteConfigException("Failed to activate configuration.", e)
            }
        }

    /**
     * UpdatedKeysFlow maps each update to a key set, conflate keeps only the latest set for a slow
     * collector, catch wraps upstream failures, and onEach activates before the set reaches the
     * collector. For example, updated keys {"e_receipt_my_menu_hidden", "other"} emit
     * {FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN}, and an update with no known keys still emits an
     * empty set and activates.
     */
    fun updates(): Flow<Set<RemoteConfigKey>> =
        callbackFlow<ConfigUpdate> {
            val remoteConfig = getRemoteConfig()

            val registration = remoteConfig.addOnConfigUpdateListener(
                object : ConfigUpdateListener {
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        // trySend is used because the listener callback cannot suspend, and its
                        // result is not checked.
                        trySend(configUpdate)
                    }

                    override fun onError(error: FirebaseRemoteConfigException) {
                        crashlytics.recordException(error)
                        // Cancels the producer scope with the error attached as the cause, which
                        // ends this flow.
                        cancel("Error listening for config updates.", error)
                    }
                })

            // Keeps the producer open until collection stops, then removes the listener so it does
            // not outlive the collector.
            awaitClose { registration.remove() }
        }.let(::UpdatedKeysFlow).conflate().catch { cause ->
            throw RemoteConfigException("Failed to subscribe configuration updates.", cause)
        }.onEach {
            // Apply the fetched values whenever keys change.
            activate()
        }

    companion object {
        private const val FIREBASE_CONFIG_SYVAREL_EMPLOYEES: String =
            "employees_enable_syvarel_point"
        private const val FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN: String =
            "e_receipt_my_menu_hidden"

        /**
         * The when is exhaustive, so adding an enum value without a string mapping fails to
         * compile.
         */
        fun keyOf(key: RemoteConfigKey): String =
            when (key) {
                RemoteConfigKey.FIREBASE_CONFIG_SYVAREL_EMPLOYEES -> FIREBASE_CONFIG_SYVAREL_EMPLOYEES
                RemoteConfigKey.FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN -> FIREBASE_CONFIG_E_RECEIPT_MY_MENU_HIDDEN
            }
    }
}
