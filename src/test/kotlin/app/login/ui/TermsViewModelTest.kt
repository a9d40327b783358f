package app.login.ui

import android.os.Looper
import app.login.usecase.AccountInitializer
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.state2.Resource
import infra.AccountRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The terms screen's button state: the terms view model holds the screen while the login call is
 * loading or the integrated-ID page is pending, and frees it once both are done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TermsViewModelTest {

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    // The initializer only reads the store; the repository is never used.
    private fun unusedRepository(): AccountRepository {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, AccountRepository::class.java) as AccountRepository
    }

    @Test
    fun buttonStateFollowsTheLoginCallAndTheIntegratedIdPage() {
        val viewModel = TermsViewModel(AccountInitializer(fake<AccountStore>(), unusedRepository()), fake<LoginSession>())
        val states = mutableListOf<Boolean>()
        viewModel.buttonEnabled.observeForever { states.add(it) }

        viewModel.loginStatus.value = Resource.loading(null)
        viewModel.loginStatus.value = Resource.success(true)
        viewModel.integratedIdUpdate.value = true
        viewModel.loginStatus.value = Resource.error(null, IllegalStateException())
        viewModel.clearIntegratedIdUpdate()
        shadowOf(Looper.getMainLooper()).idle()

        // Equal values in a row are dropped, so each change is seen once.
        assertEquals(listOf(true, false, true, false), states)
    }
}
