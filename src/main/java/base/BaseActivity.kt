package base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Base of the app's screens. DaggerAppCompatActivity injects each subclass's members through its
 * dagger.android injector in onCreate, before the subclass sets up its views.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
