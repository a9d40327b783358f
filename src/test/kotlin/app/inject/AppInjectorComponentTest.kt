/*
 * Walks the activities and services in the manifest under Robolectric, builds each one, injects it
 * through AndroidInjection and inspects its fields by reflection. For a component that has its own
 * injector, it also instantiates every fragment named in that activity's nav graph or bound in the
 * injector's factory map, injects it and inspects it the same way. Problems are collected in
 * faults rather than thrown, and a single assertion compares the joined list with an empty string,
 * so one run reports every problem together. unfilled reports null @Inject fields and passes each
 * ViewModelFactory field value to unbuilt, which creates every view model the factory maps.
 */
package app.inject

import android.app.Activity
import android.app.Service
import android.content.pm.PackageManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.ViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import jp.co.syvarel.SyvarelApp
import jp.co.syvarel.dev.installManifestProviders
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.login.ui.LoginActivity
import jp.co.syvarel.main.ui.MainActivity
import jp.co.syvarel.payment.model.UsePointService
import jp.co.syvarel.payment.ui.PaymentActivity
import jp.co.syvarel.payment.ui.creditcards.CreditCardsActivity
import jp.co.syvarel.payment.ui.histories.PaymentHistoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import javax.inject.Inject

/**
 * The graph SyvarelApp builds injects every activity and service of the manifest and, through the
 * activity's own injector, every fragment of the nav graph it hosts and every fragment it binds:
 * each @Inject field is filled, and each view model an injected factory names is built.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (a package name no class has): SyvarelApp.onCreate sets up ThreeTen statics that
// other tests, run before in a shared sandbox, would already have set up.
@Config(instrumentedPackages = ["syvarel.app.sandbox"])
class AppInjectorComponentTest {

    /**
     * Only the activities listed here contribute nav-graph fragments; the others contribute just
     * the fragments their injector binds.
     */
    private val navGraphs = mapOf(
        MainActivity::class.java to R.navigation.nav_main,
        LoginActivity::class.java to R.navigation.nav_login,
        PaymentActivity::class.java to R.navigation.nav_payment,
        CreditCardsActivity::class.java to R.navigation.nav_credit_cards,
        PaymentHistoriesActivity::class.java to R.navigation.nav_payment_histories,
    )

    @Test
    fun everyScreenAndItsFragmentsAreInjected() {
        // The cast holds only when the runner uses SyvarelApp as the application, so no
        // application class is set in @Config here.
        val app = RuntimeEnvironment.getApplication() as SyvarelApp
        installManifestProviders(app)
        val faults = mutableListOf<String>()
        val manifest = app.packageManager.getPackageInfo(
            app.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES
        )
        // Only names with these two prefixes are kept, so components from libraries in other
        // packages are skipped; each name must load with Class.forName.
        val components = (manifest.activities!!.map { it.name } + manifest.services!!.map { it.name })
            .filter { it.startsWith("jp.co.syvarel") || it.startsWith("account.") }
            .map { Class.forName(it) }
        for (cls in components) {
            // get() only constructs the component and runs none of its lifecycle, so injection is
            // called explicitly.
            val component = try {
                if (Service::class.java.isAssignableFrom(cls)) {
                    Robolectric.buildService(cls.asSubclass(Service::class.java)).get()
                        .also { AndroidInjection.inject(it) }
                } else {
                    Robolectric.buildActivity(cls.asSubclass(Activity::class.java)).get()
                        .also { AndroidInjection.inject(it) }
                }
            } catch (e: Throwable) {
                // A component that could not be built or injected is recorded and skipped, so its
                // fields and fragments are not checked.
                faults += "${cls.simpleName}: $e"; continue
            }
            faults += unfilled(component)
            // Without its own injector a component cannot inject fragments, so its fragments are
            // not checked.
            if (component !is HasAndroidInjector) continue
            val injector = try {
                component.androidInjector()
            } catch (e: Throwable) {
                faults += "${cls.simpleName}.androidInjector(): $e"; continue
            }
            // Fragments from the nav graph and from the injector's map are combined, and distinct
            // then drops any name found in both.
            val fragments = navGraphs[cls]?.let { fragmentsOf(app, it) }.orEmpty() + boundFragments(injector)
            for (name in fragments.distinct()) {
                try {
                    // Needs a public no-argument constructor; any fragment without one is caught
                    // and recorded.
                    val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
                    // A fragment with no injector of its own and no @Inject field anywhere in its
                    // class chain has nothing to check, so it is skipped.
                    if (fragment !is HasAndroidInjector && injectedFields(fragment).none()) continue
                    fragment.arguments = bundleOf("use_point_service" to UsePointService(null, 0), "order_id" to "O-1")
                    injector.inject(fragment)
                    faults += unfilled(fragment)
                } catch (e: Throwable) {
                    faults += "${name.substringAfterLast('.')} in ${cls.simpleName}: $e"
                }
            }
        }
        // Comparing with an empty string makes a failure print every collected line.
        assertEquals("", faults.joinToString("\n"))
    }

    /** The fragment classes the activity's own injector binds (the graph's map keys). */
    private fun boundFragments(injector: Any): List<String> {
        // Reads DispatchingAndroidInjector's private injectorFactories map, whose keys are class
        // names held as strings; only those naming Fragment subclasses are kept.
        val field = DispatchingAndroidInjector::class.java.getDeclaredField("injectorFactories")
        field.isAccessible = true
        return (field.get(injector) as Map<*, *>).keys.map { it as String }
            .filter { Fragment::class.java.isAssignableFrom(Class.forName(it)) }
    }

    private fun fragmentsOf(app: SyvarelApp, graph: Int): List<String> {
        val parser = app.resources.getXml(graph)
        val names = mutableListOf<String>()
        // Every start tag in the document is examined, so fragments and dialogs inside nested
        // graphs are collected too.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name in setOf("fragment", "dialog")) {
                names += parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            }
        }
        return names.distinct()
    }

    private fun injectedFields(target: Any) =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(Inject::class.java) }

    private fun unfilled(target: Any): List<String> =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .onEach { it.isAccessible = true }
            .flatMap { f ->
                when (val value = f.get(target)) {
                    null -> if (f.isAnnotationPresent(Inject::class.java)) {
                        sequenceOf("${target.javaClass.simpleName}.${f.name} not injected")
                    } else emptySequence()
                    is ViewModelFactory -> unbuilt(value).map { "${target.javaClass.simpleName}: $it" }.asSequence()
                    else -> emptySequence()
                }
            }
            .toList()

    /** Each view model the factory names is built, of its own class. */
    private fun unbuilt(factory: ViewModelFactory): List<String> {
        val field = ViewModelFactory::class.java.getDeclaredField("creators")
        field.isAccessible = true
        // The map keys are the view model classes; each one is created through the factory itself,
        // as a screen would request it.
        return (field.get(factory) as Map<*, *>).keys.mapNotNull { key ->
            val cls = key as Class<out ViewModel>
            try {
                val vm: ViewModel = factory.create(cls)
                // The isInstance test catches a key bound to a view model of another class. On
                // failure only the deepest cause is reported, since the outer exceptions merely
                // wrap it.
                if (cls.isInstance(vm)) null else "${cls.simpleName} built as ${vm.javaClass.simpleName}"
            } catch (e: Throwable) {
                "${cls.simpleName} not built: ${generateSequence(e) { it.cause }.last()}"
            }
        }
    }
}
