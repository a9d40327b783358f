package jp.co.syvarel.dev

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.net.Uri
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app as its users do, from its launcher activity, with no device: Robolectric hosts it.
 * Robolectric builds its Android sandbox only inside its JUnit runner, so main() hands one method
 * of [AppSession] to JUnit and passes the commands along.
 *
 *   mvn -q test-compile exec:exec@run                                  launch, print the screen
 *   mvn -q test-compile exec:exec@run -Dapp.run="tap button; dump"     script it
 *   mvn -q test-compile exec:exec@run -Dapp.run=-i                     type commands ("help")
 *
 * "shot FILE.png" draws the screen with Robolectric's native graphics (only where its native
 * runtime exists: Linux x86_64, macOS, Windows; not Linux on Arm, where dump still works).
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val script = args.joinToString(" ").trim().ifEmpty { "dump" }
        System.setProperty("app.run", script)
        // Robolectric's native graphics (real text layout, screenshots) exist for Linux x86_64, macOS
        // and Windows; on Linux/Arm stay with the legacy (no-op) graphics: dump still works there
        val arm = System.getProperty("os.arch") in setOf("aarch64", "arm64") && System.getProperty("os.name") == "Linux"
        val native = System.getProperty("app.graphics").orEmpty().ifEmpty { if (arm) "legacy" else "native" } == "native"
        val method = if (native) "launchDrawing" else "launch"
        val result = JUnitCore().run(Request.method(AppSession::class.java, method))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Android creates the manifest's content providers before Application.onCreate; Robolectric's runner
 * doesn't, so the host does it here: FirebaseInitProvider (the default FirebaseApp), androidx.startup's
 * provider (ProcessLifecycleOwner), the FileProvider.
 */
fun installManifestProviders(app: Application) {
    val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
    app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty()
        .sortedByDescending { it.initOrder }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
}

private var answeredRequest: Any? = null

/** The system's permission dialog, answered "allow" as the user would: the permissions it granted, or null. */
fun answerPermissionRequest(activity: Activity): Array<String>? {
    val request = shadowOf(activity).lastRequestedPermission ?: return null
    if (request === answeredRequest) return null
    answeredRequest = request
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    return request.requestedPermissions
}

/** Not a test (surefire's default includes don't match it): the JUnit host of [RunApp]. */
@RunWith(RobolectricTestRunner::class)
class AppSession {
    @Test
    fun launch() = Session(drawing = false).run(System.getProperty("app.run", "dump"))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launchDrawing() = Session(drawing = true).run(System.getProperty("app.run", "dump"))
}

/** How long a screen is given to load (the launcher's splash lasts a second) before the next command. */
private const val START_MS = 3000L
private const val STEP_MS = 100L
/** A user's pace between taps: the app's debounced buttons take no second tap within 500 ms. */
private const val TAP_MS = 600L

internal class Session(private val drawing: Boolean) {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val current get() = stack.last().get()
    private val frame by lazy { Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }

    fun run(script: String) {
        installManifestProviders(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no activity with action MAIN and category LAUNCHER in the manifest of ${app.packageName}")
        start(intent)
        if (script == "-i") {
            println("type a command (help lists them), quit to leave")
            while (stack.isNotEmpty()) {
                print("> ")
                System.out.flush()
                val line = readLine() ?: break
                if (line.trim() == "quit") break
                runCatching { command(line) }.onFailure { println("! ${it.message}") }
            }
        } else {
            script.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { if (stack.isNotEmpty() || it == "launch") command(it) }
        }
        stack.reversed().forEach { runCatching { it.end() } }
    }

    private fun start(intent: Intent, ms: Long = START_MS) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // an intent that clears the task (NEW_TASK|CLEAR_TASK) leaves its activity the only one: the others are destroyed
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) stack.removeLast().apply { get().finish() }.end()
        // the screen below goes to the background, as on a device
        stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()?.stop()
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
        println("started ${cls.name}")
        idle(ms)
    }

    // a finished activity is destroyed, paused and stopped first unless it is stopped already, as on a device
    // (pausing a stopped one would start its fragments again)
    private fun ActivityController<out Activity>.end() {
        if ((get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false) pause().stop()
        destroy()
    }

    private fun idle(ms: Long = STEP_MS) {
        val looper = shadowOf(Looper.getMainLooper())
        // the main looper runs on Robolectric's clock, the server calls on background threads in
        // real time: advance both, in steps (never idle() to the end: an endless animation, such
        // as the tutorial's, always has a next frame)
        val until = System.currentTimeMillis() + ms
        do {
            looper.idleFor(Duration.ofMillis(STEP_MS))
            // a frame, as the display would draw it: scroll-driven motion (a drawer opening) moves on in draw
            current.window.decorView.draw(frame)
            answerPermissionRequest(current)?.let { println("allowed ${it.joinToString()}") }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        // follow startActivity() calls within this app, each in the order made (Robolectric hands the last
        // first), the last one on top, as the system would (the permission dialog's intent, answered above, has no component)
        val started = generateSequence { shadowOf(current).nextStartedActivity }.toList().asReversed()
            .filter { it.component != null || it.`package` == app.packageName || it.data != null }
        started.forEach { next ->
            // an intent that names no component goes to the activity whose intent filter takes it, as the
            // system resolves it (the app's links); one that no activity of the app takes leaves the app
            next.takeIf { it.component == null }?.let { it.component = app.packageManager.resolveActivity(it, 0)?.activityInfo?.let { a -> android.content.ComponentName(a.packageName, a.name) } }
            if (next.component?.packageName == app.packageName) start(next, if (next === started.last()) START_MS else 0)
            else println("(the app started $next ${next.dataString.orEmpty()}, outside the app)")
        }
        // activities below the top that finished themselves leave the back stack, as the system's do
        stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.end() }
        // as does the top one that finished itself, and the one below comes back
        if (stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            println("activity finished")
            if (stack.isEmpty()) println("the app has closed") else stack.last().restart().resume()
        }
    }

    private fun command(line: String) {
        val words = line.split(Regex("\\s+"), limit = 3)
        when (words[0]) {
            "dump", "" -> dump()
            // a touch reaches the nearest view that handles clicks, as on a device; a disabled one
            // on its way (clickable, or that view) takes the touch and does nothing
            "tap" -> {
                var target = find(words.drop(1).joinToString(" "))
                while (!target.hasOnClickListeners() && (target.isEnabled || !target.isClickable) && target.parent is View) target = target.parent as View
                val enabled = target.isEnabled
                if (enabled) target.performClick()
                println("tapped ${words.drop(1).joinToString(" ")}" + if (enabled) "" else " (disabled: nothing happens)"); idle(TAP_MS)
            }
            "type" -> { (find(words[1]) as EditText).setText(words.getOrElse(2) { "" }); idle() }
            "back" -> { current.onBackPressed(); idle() }
            // a finger's swipe up a list or scroll view by PX pixels (default the screen's height); as a
            // drag does, it offers the pixels to a nested-scrolling parent first (a collapsing app bar)
            "scroll" -> find(words[1]).let { v ->
                val dy = words.getOrElse(2) { "${top.height}" }.toInt(); val used = IntArray(2)
                v.startNestedScroll(View.SCROLL_AXIS_VERTICAL); v.dispatchNestedPreScroll(0, dy, used, null)
                v.scrollBy(0, dy - used[1]); v.stopNestedScroll(); idle()
            }
            // the launcher icon tapped again: the app starts anew from its stored state
            "launch" -> start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            "wait" -> idle(words.getOrElse(1) { "1000" }.toLong())
            "shot" -> shot(File(words.getOrElse(1) { "target/screen.png" }))
            "web" -> { web(words.last(), words.getOrNull(2)?.let { words[1] }); idle(TAP_MS) }
            // a link opened from outside the app (a QR code the camera read): the activity of the manifest's filter for it
            "open" -> start(Intent(Intent.ACTION_VIEW, Uri.parse(words[1])).addCategory(Intent.CATEGORY_BROWSABLE).let { link ->
                link.setClassName(app, app.packageManager.queryIntentActivities(link.setPackage(app.packageName), 0).firstOrNull()?.activityInfo?.name
                    ?: error("no activity of the manifest takes ${words[1]}"))
            })
            "help" -> println("dump | tap ID-or-TEXT-or-CLASS-or-@X,Y | type ID TEXT | back | scroll ID [PX] | launch | wait MS | web [ID] URL | open URL | shot FILE.png | quit")
            else -> error("unknown command: $line (help lists them)")
        }
    }

    /**
     * The shown page navigates to the URL, the device's part (WebViews render no page here): the
     * WebView's client is asked first, as for a page's navigation, and the WebView loads what it
     * doesn't take, the client hearing the page start and finish.
     */
    private fun web(url: String, id: String?) {
        val view = (if (id != null) find(id) else views(top).firstOrNull { it is WebView && it.isShown }) as? WebView ?: error("no WebView shown")
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val client = shadowOf(view).webViewClient
        val taken = client?.shouldOverrideUrlLoading(view, request) == true
        if (!taken) {
            // the page loads (nothing to render): its client hears the load start and finish
            view.loadUrl(url)
            client?.onPageStarted(view, url, null)
            client?.onPageFinished(view, url)
        }
        println(if (taken) "the page's client took $url" else "loaded $url")
    }

    /** The window on top: a dialog the current screen shows, else the screen's. */
    private val top: View
        get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && activityOf(it.context) === current }?.window?.decorView
            ?: current.window.decorView

    private fun activityOf(context: Context): Activity? = context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    private fun find(key: String): View {
        val all = views(top).filter { it.isShown }
        // "@X,Y", a point the dump shows: the innermost view there, as a finger there touches it (one of several cards of a class)
        Regex("@(\\d+),(\\d+)").matchEntire(key)?.destructured?.let { (x, y) ->
            return all.lastOrNull { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { x.toInt() - it[0] in 0 until v.width && y.toInt() - it[1] in 0 until v.height } }
                ?: error("no visible view at $key")
        }
        return all.firstOrNull { idName(it) == key }
            ?: all.firstOrNull { (it as? TextView)?.text?.toString() == key }
            ?: all.firstOrNull { (it as? TextView)?.text?.toString()?.contains(key, ignoreCase = true) == true }
            // a view with neither, such as a toolbar's menu button, by the class name the dump shows
            ?: all.firstOrNull { it.javaClass.simpleName == key }
            ?: error("no visible view with id, text or class '$key'")
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** The screen as text: each shown view that has an id, text or a click handler, with its bounds. */
    private fun dump() {
        val root = top
        println("== ${current.javaClass.simpleName} \"${current.title}\" (${root.width}x${root.height}px)")
        fun walk(v: View, depth: Int) {
            if (!v.isShown) return
            val text = (v as? TextView)?.text?.toString()
            val id = idName(v)
            if (id != null && !id.startsWith("action_bar") && id != "content" || text != null || v.hasOnClickListeners()) {
                val loc = IntArray(2).also { v.getLocationInWindow(it) }
                println("  ".repeat(depth) + v.javaClass.simpleName +
                    (id?.let { " #$it" } ?: "") +
                    (text?.let { " \"$it\"" } ?: "") +
                    (if (v.hasOnClickListeners()) " [tap]" else "") +
                    " @${loc[0]},${loc[1]} ${v.width}x${v.height}")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    private fun shot(file: File) {
        check(drawing) { "shot needs Robolectric's native graphics, which has no runtime for this platform" }
        val v = current.window.decorView
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.path} (${bmp.width}x${bmp.height})")
    }
}
