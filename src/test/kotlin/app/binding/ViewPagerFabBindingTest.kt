/*
 * Inflates the tutorial layout through data binding and checks that its toolbar, divider and
 * floating button follow TutorialViewModel. Before each test, the theme is set and the tutorial
 * module's binder mapper is added to DataBindingUtil's shared mapper, so the layout resolves to
 * its binding class. The binding gets a resumed lifecycle owner so it observes the view model's
 * state. After each change the test calls executePendingBindings, so the views are updated before
 * they are read.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.prefs.AppPreferences
import jp.co.syvarel.app.gusto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tutorial.TutorialViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewPagerFabBindingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun joinTutorialMapper() {
        context.setTheme(R.style.AppTheme)
        // DataBindingUtil's app mapper joins the root mapper jp.co.syvarel.DataBinderMapperImpl by
        // name; while the root waits for the feature modules, add the tutorial module's mapper the
        // way the root's collectDependencies does.
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper")
        // sMapper is a private static field, so it is read with a null receiver.
        field.isAccessible = true
        (field.get(null) as MergedDataBinderMapper)
            .addMapper(jp.co.syvarel.tutorial.ui.DataBinderMapperImpl() as DataBinderMapper)
    }

    @Test
    fun tutorialScreenFollowsTheViewModel() {
        val binding: ViewPagerDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.activity_tutorial, null, false
        )
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry that skips LifecycleRegistry's main-thread checks.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // In the resumed state, the binding observes the view model and reacts to its changes.
        owner.registry.currentState = Lifecycle.State.RESUMED
        binding.lifecycleOwner = owner
        val viewModel = TutorialViewModel(AppPreferences(context))
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // The inflated binding is the ViewPagerFabBinding variant of ViewPagerDataBinding.
        assertTrue(binding is ViewPagerFabBinding)
        assertEquals(View.VISIBLE, binding.toolbar.visibility)
        assertTrue(binding.fab.isClickable)

        // shown from the login flow: toolbar and divider hide
        viewModel.loginFlowState.value = true
        // Changing the value only marks the binding as pending; the views change after
        // executePendingBindings.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.toolbar.visibility)
        assertEquals(View.GONE, binding.divider.visibility)

        // while the permission is asked for, the button takes no clicks
        viewModel.permissionInProgress.value = true
        binding.executePendingBindings()
        assertFalse(binding.fab.isClickable)
    }
}
