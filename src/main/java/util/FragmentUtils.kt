package util

import dagger.android.AndroidInjector

/**
 * The object graph's preferences module (login session, account store, credentials, scan
 * settings), whose providers are written out in the graph's factories. It is also the injector of
 * the screens that have nothing injected (the alert dialog), so its inject does nothing.
 */
class FragmentUtils : AndroidInjector<Any> {

    override fun inject(instance: Any) {
    }
}
