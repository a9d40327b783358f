/*
 * Opens the url extra either in the app or as a web URL depending on the target extra, then closes
 * at once without showing any UI of its own.
 */
package jp.co.syvarel.account.ui

import android.os.Bundle
import app.navigation.Navigator
import base.BaseActivity
import javax.inject.Inject
import jp.co.syvarel.model.api.InformationTarget

class InformationDetailActivity : BaseActivity() {

    @Inject
    lateinit var navigation: Navigator

    /**
     * Read lazily on first access; null when the intent, its extras or the key is missing.
     */
    private val urlExtra : String? by lazy { intent?.extras?.getString("url") }
    private val targetExtra : String? by lazy { intent?.extras?.getString("target") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(urlExtra==null){
            finish()
        }

        // Only the exact INSIDE value opens in the app; a missing or different target goes to the
        // web URL branch. If the url is null, neither branch navigates, but both still call
        // finish.
        if (targetExtra == InformationTarget.INSIDE.value) {
            urlExtra?.let { navigation.openInApp(this, it) }
            finish()
        } else {
            urlExtra?.let { navigation.openWebUrl(this, it) }
            finish()
        }
    }

}
