/*
 * Shows a splash layout and injects a SplashPresenter and DynamicLinksAnalytics through Kodein.
 * Two seconds after each resume it asks the presenter to proceed. Each SplashView callback starts
 * one screen (walkthrough, enquete or main) and then finishes this activity, so Back does not
 * return to the splash.
 */
package jp.co.syvarel.app.gusto.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.app.gusto.analytics.DynamicLinksAnalytics
import jp.co.syvarel.app.gusto.presenter.SplashPresenter
import jp.co.syvarel.app.gusto.presenter.SplashView
import jp.co.syvarel.app.gusto.util.extension.ActivityKodeinModule
import jp.co.syvarel.app.gusto.ui.first.enquete.EnqueteActivity
import jp.co.syvarel.app.gusto.ui.first.walkthrough.WalkthroughActivity
import jp.co.syvarel.app.gusto.ui.main.MainActivity

class SplashActivity : AppCompatActivity(), SplashView {

    private val handler = Handler()
    private val delayMillis = 2_000L
    /**
     * The lambda reads presenter only when it runs, so it can be declared before injection has
     * happened.
     */
    private val onDelayFinished = { presenter.proceed() }

    //region DI
    private val injector = KodeinInjector()
    private val presenter: SplashPresenter by injector.instance()
    private val dynamicLinks: DynamicLinksAnalytics by injector.instance()
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Must run before presenter or dynamicLinks is read. Binding this activity as SplashView
        // makes it available to anything in the graph that asks for a SplashView.
        injector.inject(Kodein {
            extend(ActivityKodeinModule.create(this@SplashActivity))
            bind<SplashView>() with instance(this@SplashActivity)
        })

        dynamicLinks.receive(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears any pending delay first, so resuming twice never queues two proceed calls.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onDelayFinished() }, delayMillis)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending proceed while the activity is stopped; the next onResume restarts
        // the full two seconds.
        handler.removeCallbacksAndMessages(null)
    }

    //region #SplashView members

    override fun navigateToWalkthrough() {
        WalkthroughActivity.start(this@SplashActivity, true)
        finish()
    }

    override fun navigateToEnquete() {
        EnqueteActivity.start(this@SplashActivity, true)
        finish()
    }

    override fun navigateToMain() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    //endregion
}
