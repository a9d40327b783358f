/*
 * Supplies an activity's data binding as a delegated property and creates it on the first read by
 * setting the content view to a fixed layout. The first getValue caches the binding, makes the
 * activity its lifecycle owner and registers an observer; later reads return the cache. On
 * destroy, the observer unregisters itself and posts a ClearBindingRunnable, which runs after that
 * callback returns. Reads must happen on the main thread.
 */
package jp.co.syvarel.core.view

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jp.co.syvarel.app.gusto.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class DaggerAppCompatActivityViewDataBindingProperty<T : ViewDataBinding>(
    private val activity: AppCompatActivity
) : ReadOnlyProperty<AppCompatActivity, T> {

    @JvmField internal var binding: T? = null

    private val layoutRes = R.layout.activity_smile_point_history
    @JvmField internal val tag = DaggerAppCompatActivityViewDataBindingProperty::class.java.simpleName

    private val lifecycleObserver = BindingLifecycleObserver()

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        check( Looper.getMainLooper() == Looper.myLooper() ) { "The method must be called on the main thread" }
        return binding ?: run {
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.d.
            Timber.tag( tag )

            Timber.d( "Get ViewDataBinding: ${thisRef.javaClass.simpleName}" )
            binding = DataBindingUtil.setContentView(activity, layoutRes)
            binding?.lifecycleOwner = thisRef

            thisRef.lifecycle.addObserver( lifecycleObserver )

            binding!!
        }
    }

    private inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val handler = Handler( Looper.getMainLooper() )

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            handler.post( ClearBindingRunnable( this@DaggerAppCompatActivityViewDataBindingProperty, owner ) )
        }
    }
}
